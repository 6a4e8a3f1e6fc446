/*
 * Checks AccessTokenResponse's builder: it builds with all four fields, rejects missing ones, and
 * takes a snapshot of the scopes when build runs. valid() supplies every field, so each case
 * alters just one.
 */
package org.braledex.am.oauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableSet;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class AccessTokenResponseTest {

    private static AccessTokenResponse.Builder valid() {
        return AccessTokenResponse.builder().accessToken("token").tokenType("Bearer")
                .expiresIn(Duration.ofMinutes(5)).scopes(ImmutableSet.of("read"));
    }

    @Test
    public void buildsResponseWithAllFields() {
        AccessTokenResponse response = valid().build();

        assertEquals("token", response.getAccessToken());
        assertEquals("Bearer", response.getTokenType());
        assertEquals(Duration.ofMinutes(5), response.getExpiresIn());
        assertEquals(ImmutableSet.of("read"), response.getScopes());
    }

    @Test
    public void buildRejectsMissingFields() {
        // A blank or null token string fails with IllegalArgumentException, while a null duration
        // or scope set fails with NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> valid().accessToken(" ").build());
        assertThrows(IllegalArgumentException.class, () -> valid().tokenType(null).build());
        assertThrows(NullPointerException.class, () -> valid().expiresIn(null).build());
        assertThrows(NullPointerException.class, () -> valid().scopes(null).build());
        // An empty scope set is allowed; only a null set is rejected.
        assertTrue(valid().scopes(Collections.emptySet()).build().getScopes().isEmpty());
    }

    @Test
    public void scopesAreCopiedAtBuild() {
        Set<String> scopes = new HashSet<>();
        AccessTokenResponse.Builder builder = valid().scopes(scopes);
        // This scope is added after scopes() but before build, and it still appears in the
        // response, so the builder reads the set when build runs.
        scopes.add("read");
        AccessTokenResponse response = builder.build();
        // This scope is added after build and does not show up, so the response holds its own copy
        // of the scopes.
        scopes.add("write");

        assertEquals(ImmutableSet.of("read"), response.getScopes());
    }
}
