package org.braledex.am.oauth2;

import com.google.common.collect.ImmutableSet;

import java.time.Duration;
import java.util.Set;

import javax.annotation.concurrent.Immutable;

import org.braledex.util.Reject;

/**
 * Generated access token response
 */
@Immutable
public final class AccessTokenResponse {

    private final String accessToken;
    private final String tokenType;
    /**
     * Relative lifetime counted from issue, not an absolute expiry time.
     */
    private final Duration expiresIn;
    private final Set<String> scopes;

    private AccessTokenResponse(Builder builder) {
        this.accessToken = builder.accessToken;
        this.tokenType = builder.tokenType;
        this.expiresIn = builder.expiresIn;
        // Copied only here, so changes to the caller's set before build() appear in the response
        // and later changes do not. Null elements fail here with a NullPointerException.
        this.scopes = ImmutableSet.copyOf(builder.scopes);
    }

    /**
     * Gets the access token
     *
     * @return the access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Gets the token type
     *
     * @return the token type
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * Gets the time until the access token expires
     *
     * @return the time until the access token expires
     */
    public Duration getExpiresIn() {
        return expiresIn;
    }

    /**
     * Gets the scopes attached to the generated token
     *
     * @return the scopes attached to the generated token
     */
    public Set<String> getScopes() {
        return scopes;
    }

    /**
     * Builder for access token response objects
     *
     * @return builder for access token response objects
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds access token response final objects from a builder interface
     */
    public static final class Builder {

        /**
         * Unlike the request builder there is no default, so build() fails unless scopes() was
         * called. An empty set is accepted.
         */
        private Set<String> scopes;
        private String accessToken;
        private String tokenType;
        private Duration expiresIn;

        /**
         * Sets the access token
         *
         * @param accessToken the access token
         * @return the builder
         */
        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Sets the token type
         *
         * @param tokenType the token type
         * @return the builder
         */
        public Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * Sets the token life span duration
         *
         * @param expiresIn the duration
         * @return the builder
         */
        public Builder expiresIn(Duration expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        /**
         * Sets the scopes
         *
         * @param scopes the scopes
         * @return the builder
         */
        public Builder scopes(Set<String> scopes) {
            // Keeps the caller's reference and replaces any earlier set. Nothing is copied or
            // merged until build().
            this.scopes = scopes;
            return this;
        }

        /**
         * Generates an access token response with the provided configuration
         *
         * @return a new access token response
         */
        public AccessTokenResponse build() {
            // All four fields are required, and blank strings count as missing. Scopes must be
            // non-null but may be empty.
            Reject.ifBlank(this.accessToken, "A valid access token must be set");
            Reject.ifBlank(this.tokenType, "A valid token type must be set");
            Reject.ifNull(this.expiresIn, "A valid expires in duration must be set");
            Reject.ifNull(this.scopes, "A valid set of scopes must be set");
            return new AccessTokenResponse(this);
        }

    }
}
