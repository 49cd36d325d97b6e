/*
 * Plain JUnit tests that parse JSON with Gson into the login result and content models. They pin
 * which string values count as true, how the unauthorized and other-error answers combine flags,
 * and how the nested content wrapper maps onto its fields.
 */
package ucci.com.dmw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import ucci.com.dmw.model.Ada.Ada;
import ucci.com.dmw.model.Ada.AdaResponse;
import ucci.com.dmw.model.authentication.AuthenticationResponse;

public class ModelTest {

    private final Gson gson = new Gson();

    /**
     * Every login case goes through this helper, so each assertion reads a freshly parsed
     * AuthenticationResponse.
     */
    private AuthenticationResponse login(String json) {
        return gson.fromJson(json, AuthenticationResponse.class);
    }

    @Test
    public void loginResultFlagsAnswerFromTheJson() {
        // Flags are JSON strings, not booleans; authorized set to false together with
        // authenticated set to true is what makes isUnauthorized() answer true.
        AuthenticationResponse response = login("{\"authenticated\":\"true\",\"authorized\":\"false\",\"accountLocked\":\"true\","
                + "\"lockWarning\":\"true\",\"inactiveMember\":\"true\",\"confidential\":\"true\",\"noMembersToView\":\"true\","
                + "\"groupDisplayThresholdExceeded\":\"true\",\"passwordExpired\":\"true\",\"groups\":{}}");
        assertTrue(response.isAuthenticated());
        assertTrue(response.isUnauthorized());
        assertTrue(response.isAccountLocked());
        assertTrue(response.isAccountLockWarning());
        assertTrue(response.isAccountInactive());
        assertTrue(response.isConfidentialIndicatorSet());
        assertTrue(response.isMemberAccessRestricted());
        assertTrue(response.isGroupThresholdExceeded());
        assertTrue(response.isOtherError());
    }

    @Test
    public void absentOrMiscasedFlagsAreFalseAndUnauthorizedNeedsAuthentication() {
        AuthenticationResponse empty = login("{}");
        assertFalse(empty.isAuthenticated() || empty.isUnauthorized() || empty.isAccountLocked() || empty.isOtherError());

        // Case matters: True and TRUE do not count, so only the exact lowercase string true sets a
        // flag.
        assertFalse(login("{\"authenticated\":\"True\",\"accountLocked\":\"TRUE\"}").isAuthenticated());
        assertFalse(login("{\"authenticated\":\"True\",\"accountLocked\":\"TRUE\"}").isAccountLocked());
        // isUnauthorized() also needs authenticated to be true; authorized false on its own, or
        // authenticated true with authorized absent, gives false.
        assertFalse(login("{\"authenticated\":\"false\",\"authorized\":\"false\"}").isUnauthorized());
        assertFalse(login("{\"authenticated\":\"true\"}").isUnauthorized());
        // legacy on its own counts as another error, while invalidContract and duplicateId do not.
        assertTrue(login("{\"legacy\":\"true\"}").isOtherError());
        assertFalse(login("{\"invalidContract\":\"true\",\"duplicateId\":\"true\"}").isOtherError());
    }

    @Test
    public void contentReadsItsMetadataAndEntries() {
        // The content sits under an AdaResponse key, and its Metadata and Entry keys map to the
        // model's fields.
        Ada ada = gson.fromJson("{\"AdaResponse\":{\"Metadata\":{\"uCDMobile_Brand\":\"UCD\",\"cDMobile_PageType\":\"article\","
                + "\"uCDMobile_PublishDate\":\"2026-01-01\"},\"Entry\":[{\"title\":\"Brushing\",\"body\":\"Twice a day\"},"
                + "{\"title\":\"Flossing\",\"imageRef\":\"floss.png\"}]}}", Ada.class);
        AdaResponse content = ada.getAdaResponse();
        assertEquals("UCD", content.getMetadata().getUCDMobileBrand());
        assertEquals("article", content.getMetadata().getCDMobilePageType());
        assertEquals("2026-01-01", content.getMetadata().getUCDMobilePublishDate());
        assertEquals(2, content.getEntry().size());
        assertEquals("Twice a day", content.getEntry().get(0).getBody());
        assertEquals("floss.png", content.getEntry().get(1).getImageRef());
        // An entry without a body reads back as null, not as an empty string.
        assertNull(content.getEntry().get(1).getBody());
    }
}
