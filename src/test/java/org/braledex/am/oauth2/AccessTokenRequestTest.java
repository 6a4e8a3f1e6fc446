/*
 * Checks AccessTokenRequest's builder: which fields are required, the defaults for optional ones,
 * when invalid values are rejected, and that a built request does not change afterwards. Each case
 * starts from valid(), which fills in only the three required fields, and then changes the one
 * field under test.
 */
package org.braledex.am.oauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.HashSet;

import org.braledex.am.oauth2.AccessTokenRequest.GrantType;
import org.braledex.openam.core.realms.Realm;
import org.junit.Test;

public class AccessTokenRequestTest {

    /**
     * Realm, client id and secret are the minimum that build accepts, so each test can break
     * exactly one of them or add optional fields.
     */
    private static AccessTokenRequest.Builder valid() {
        return AccessTokenRequest.builder().realm(new Realm()).clientId("client").clientSecret("secret");
    }

    @Test
    public void buildsRequestWithAllFields() {
        Realm realm = new Realm();
        AccessTokenRequest request = AccessTokenRequest.builder().realm(realm).clientId("client")
                .clientSecret("secret").scopes(ImmutableSet.of("read", "write")).scope("admin")
                .subject("alice").grantType(GrantType.IDM_DELEGATION).build();

        assertSame(realm, request.getRealm());
        assertEquals("client", request.getClientId());
        assertEquals("secret", request.getClientSecret());
        // The set from scopes and the single scope from scope are merged, giving three scopes
        // here.
        assertEquals(ImmutableSet.of("read", "write", "admin"), request.getScopes());
        assertEquals("alice", request.getSubject());
        assertEquals(GrantType.IDM_DELEGATION, request.getGrantType());
    }

    @Test
    public void buildRejectsMissingRealmClientIdOrSecret() {
        assertThrows(NullPointerException.class, () -> valid().realm(null).build());
        // null and a string of a space and a tab must both fail. Because the setter and build run
        // inside the same lambda, the test passes whichever of the two throws.
        for (String blank : Arrays.asList(null, " \t")) {
            assertThrows(IllegalArgumentException.class, () -> valid().clientId(blank).build());
            assertThrows(IllegalArgumentException.class, () -> valid().clientSecret(blank).build());
        }
    }

    @Test
    public void optionalFieldsDefault() {
        AccessTokenRequest request = valid().build();

        assertEquals(GrantType.CLIENT_CREDENTIALS, request.getGrantType());
        assertNull(request.getSubject());
        assertTrue(request.getScopes().isEmpty());
    }

    @Test
    public void nullScopeElementFailsAtBuild() {
        // The set itself is non-null, so the null element inside it is only found when build
        // checks the elements.
        AccessTokenRequest.Builder builder = valid().scopes(new HashSet<>(Arrays.asList("read", null)));

        assertThrows(NullPointerException.class, builder::build);
    }

    @Test
    public void builtRequestIsImmutable() {
        AccessTokenRequest.Builder builder = valid().scope("read");
        AccessTokenRequest request = builder.build();
        // Changing the builder after build must not reach the request already built, so the
        // request keeps the values it was built with.
        builder.scope("write").subject("bob").grantType(GrantType.IDM_DELEGATION);

        assertEquals(ImmutableSet.of("read"), request.getScopes());
        assertNull(request.getSubject());
        assertEquals(GrantType.CLIENT_CREDENTIALS, request.getGrantType());
        // The scopes a request returns reject changes, so callers cannot add scopes after the
        // request is built.
        assertThrows(UnsupportedOperationException.class, () -> request.getScopes().add("write"));
    }

    @Test
    public void settersRejectInvalidValues() {
        // Unlike a null scope element, these values are rejected by the setter itself, before
        // build is ever called.
        assertThrows(IllegalArgumentException.class, () -> valid().scope(" "));
        assertThrows(IllegalArgumentException.class, () -> valid().subject(""));
        assertThrows(NullPointerException.class, () -> valid().scopes(null));
        assertThrows(NullPointerException.class, () -> valid().grantType(null));
    }
}
