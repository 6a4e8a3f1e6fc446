package org.braledex.openam.core.realms;

/**
 * Realm that an access token request is made in
 */
public class Realm {
}
