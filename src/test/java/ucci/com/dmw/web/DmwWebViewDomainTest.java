/*
 * Plain JUnit tests, with no Android runner, for the static host check. Listed domains and their
 * subdomains pass in any letter case and with one trailing dot, and a null host counts as
 * supported.
 */
package ucci.com.dmw.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DmwWebViewDomainTest {

    @Test
    public void listedDomainsAndTheirSubdomainsAreSupportedWhateverTheCaseOrTrailingDot() {
        assertTrue(DmwWebViewDomain.isSupportedDomain("unitedconcordia.com"));
        assertTrue(DmwWebViewDomain.isSupportedDomain("auth.unitedconcordia.com"));
        assertTrue(DmwWebViewDomain.isSupportedDomain("WWW.UCCIFEDVIP.COM"));
        assertTrue(DmwWebViewDomain.isSupportedDomain("www.highmark.com."));
        assertTrue(DmwWebViewDomain.isSupportedDomain(null));
    }

    @Test
    public void lookAlikeHostsAreNotSupported() {
        // A listed name joined without a dot, used as the start of another host, given another
        // ending, or followed by two trailing dots all fail.
        assertFalse(DmwWebViewDomain.isSupportedDomain("evilunitedconcordia.com"));
        assertFalse(DmwWebViewDomain.isSupportedDomain("unitedconcordia.com.example.org"));
        assertFalse(DmwWebViewDomain.isSupportedDomain("ucci.co"));
        assertFalse(DmwWebViewDomain.isSupportedDomain("unitedconcordia.com.."));
    }
}
