package org.braledex.am.oauth2;

/**
 * Access token exception
 */
public class AccessTokenException extends RuntimeException {

    /**
     * Wraps the provided cause
     * @param cause the original cause
     */
    public AccessTokenException(Exception cause) {

        // The wrapped cause keeps the underlying failure's type and stack trace.
        super(cause);
    }
}
