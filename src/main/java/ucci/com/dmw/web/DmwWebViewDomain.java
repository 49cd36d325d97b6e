/*
 * Lists the host suffixes the WebView keeps in-app and tests hosts against them. isSupportedDomain
 * lowercases the host, drops one trailing root dot and accepts any listed domain or subdomain of
 * it; a null host is treated as supported.
 */
package ucci.com.dmw.web;

import java.util.Locale;

public enum DmwWebViewDomain {
    UnitedConcordia("unitedconcordia.com")
    ,LegacyUcd("ucci.com")
    ,Mediaroom("unitedconcordia.mediaroom.com")
    ,Fedvip("uccifedvip.com")
    ,Highmark("highmark.com");

    public String domain;
    DmwWebViewDomain(String domain) {
        this.domain = domain;
    }

    public static boolean isSupportedDomain(String host) {
        if(host == null) {
            return true;
        }
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        if(normalizedHost.endsWith(".")) {
            normalizedHost = normalizedHost.substring(0, normalizedHost.length() - 1);
        }
        for(DmwWebViewDomain supportedDomain : DmwWebViewDomain.values()) {
            if(isSameOrSubdomain(normalizedHost, supportedDomain.domain)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSameOrSubdomain(String host, String domain) {
        // The leading dot in the suffix stops look-alikes. For example, xa.com does not match
        // a.com, while b.a.com does.
        return host.equals(domain) || host.endsWith("." + domain);
    }

}
