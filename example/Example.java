/*
 * Builds an access token request with the fluent builder, hands it to an AccessTokenService
 * written as a lambda, and prints both sides of the exchange. It ends by showing that the builder
 * throws IllegalArgumentException for a blank client id, and prints the message.
 */
import java.time.Duration;
import java.util.Collections;

import org.braledex.am.oauth2.AccessTokenRequest;
import org.braledex.am.oauth2.AccessTokenResponse;
import org.braledex.am.oauth2.AccessTokenService;
import org.braledex.openam.core.realms.Realm;

/**
 * Example of an access token exchange
 */
public class Example {

    public static void main(String[] args) {
        // scopes and scope add up rather than replace one another, so this request carries both
        // read and write.
        AccessTokenRequest request = AccessTokenRequest.builder()
                .realm(new Realm())
                .clientId("client")
                .clientSecret("secret")
                .scopes(Collections.singleton("read"))
                .scope("write")
                .subject("alice")
                .grantType(AccessTokenRequest.GrantType.IDM_DELEGATION)
                .build();
        System.out.println("Request: client " + request.getClientId() + ", subject " + request.getSubject()
                + ", grant " + request.getGrantType() + ", scopes " + request.getScopes());

        // Stands in for the token issuer that implements the contract
        AccessTokenService service = tokenRequest -> AccessTokenResponse.builder()
                .accessToken("token-for-" + tokenRequest.getSubject())
                .tokenType("Bearer")
                .expiresIn(Duration.ofHours(1))
                .scopes(tokenRequest.getScopes())
                .build();
        // The lambda copies the request's scopes into the response, so both printouts list the
        // same scopes, and it names the token after the subject.
        AccessTokenResponse response = service.handle(request);
        System.out.println("Response: " + response.getTokenType() + " token, expires in "
                + response.getExpiresIn() + ", scopes " + response.getScopes());

        try {
            // Realm and secret are valid here, so the rejection comes from the client id alone; an
            // id of only white space counts as missing.
            AccessTokenRequest.builder().realm(new Realm()).clientId(" ").clientSecret("secret").build();
        } catch (IllegalArgumentException e) {
            System.out.println("Rejected: " + e.getMessage());
        }
    }
}
