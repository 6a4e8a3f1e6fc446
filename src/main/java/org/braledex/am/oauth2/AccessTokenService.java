package org.braledex.am.oauth2;

/**
 * Service for generating OAuth2 Access Tokens.
 */
public interface AccessTokenService {

    /**
     * Generate an OAuth2 {@link AccessTokenResponse} access token.
     *
     * @param accessTokenRequest Access Token request.
     * @return An access token.
     */
    AccessTokenResponse handle(AccessTokenRequest accessTokenRequest);
}
