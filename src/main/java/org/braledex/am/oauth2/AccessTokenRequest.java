package org.braledex.am.oauth2;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.concurrent.Immutable;

import org.braledex.openam.core.realms.Realm;
import org.braledex.util.Reject;

/**
 * Access token request
 */
@Immutable
public class AccessTokenRequest {

    /**
     * Grant Type
     */
    public enum GrantType {
        CLIENT_CREDENTIALS, IDM_DELEGATION
    }

    private final Realm realm;
    private final String clientId;
    private final String clientSecret;
    private final Set<String> scopes;
    private final String subject;
    private final GrantType grantType;

    private AccessTokenRequest(Builder builder) {
        this.realm = builder.realm;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        // Snapshot of the builder's set, so later builder calls never change a built request and
        // getScopes is unmodifiable. A null element passed in through scopes(Set) fails here with
        // a NullPointerException, not in the setter.
        this.scopes = ImmutableSet.copyOf(builder.scopes);
        this.subject = builder.subject;
        this.grantType = builder.grantType;
    }

    /**
     * Gets the realm
     *
     * @return the realm
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Gets the client id
     *
     * @return the client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Gets the client secret
     *
     * @return the client secret
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Gets the request scopes
     *
     * @return the request scopes
     */
    public Set<String> getScopes() {
        return scopes;
    }

    /**
     * Gets the subject
     *
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Gets the grant type
     *
     * @return the grant type
     */
    public GrantType getGrantType() {
        return grantType;
    }

    /**
     * Builder for creating new access token request objects
     *
     * @return a new builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for access token requests
     */
    public static final class Builder {

        private Realm realm;
        private String clientId;
        private String clientSecret;
        /**
         * Scopes accumulate across scopes() and scope() calls rather than replacing each other.
         * Duplicates collapse, and an empty set is valid.
         */
        private Set<String> scopes = new HashSet<>();
        private String subject;
        /**
         * Requests that never call grantType() use client credentials.
         */
        private GrantType grantType = GrantType.CLIENT_CREDENTIALS;

        /**
         * Sets the associated realm
         *
         * @param realm the realm
         * @return the builder
         */
        public Builder realm(Realm realm) {
            this.realm = realm;
            return this;
        }

        /**
         * Sets the client id
         *
         * @param clientId the client id
         * @return the builder
         */
        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Sets the client secret
         *
         * @param secret the client secret
         * @return the builder
         */
        public Builder clientSecret(String secret) {
            this.clientSecret = secret;
            return this;
        }

        /**
         * Sets the scopes
         *
         * @param scopes the scopes
         * @return the builder
         */
        public Builder scopes(Set<String> scopes) {
            Reject.ifNull(scopes, "Scopes must not be null");
            // Adds to any scopes already set and does not replace them. Only the set itself is
            // checked for null, not its elements.
            this.scopes.addAll(scopes);
            return this;
        }

        /**
         * Sets a scope
         *
         * @param scope the scope
         * @return the builder
         */
        public Builder scope(String scope) {
            Reject.ifBlank(scope, "Scope must not be null or blank");
            this.scopes.add(scope);
            return this;
        }

        /**
         * Sets the subject
         *
         * @param subject the subject
         * @return the builder
         */
        public Builder subject(String subject) {
            // Subject is optional. build() does not check it, so it stays null unless this is
            // called.
            Reject.ifBlank(subject, "Subject must not be null or blank");
            this.subject = subject;
            return this;
        }

        /**
         * Sets the grant type
         *
         * @param grantType the grant type
         * @return the builder
         */
        public Builder grantType(GrantType grantType) {
            Reject.ifNull(grantType, "GrantType must not be null");
            this.grantType = grantType;
            return this;
        }

        /**
         * Builds a new access token request
         *
         * @return the new request
         */
        public AccessTokenRequest build() {
            // Only realm, client id and client secret are required, and blank strings count as
            // missing. Scopes may be empty and subject may be null.
            Reject.ifNull(this.realm, "A valid realm must be set");
            Reject.ifBlank(this.clientId, "A valid client id must be set");
            Reject.ifBlank(this.clientSecret, "A valid client secret must be set");
            return new AccessTokenRequest(this);
        }

    }

}
