/*
 * Robolectric tests for the web screens, where a shared helper checks that each shows its title,
 * loads its brand's address and marks its own tab. The benefits screen also exposes a print bridge
 * to page scripts, which cleans the given HTML and loads it into a separate print web view. The
 * find-a-dentist screen adds the stored network code to its address, and changing the brand
 * profile switches the wellness and emergency addresses. A generic screen takes its title and
 * address from intent extras.
 */
package ucci.com.dmw.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;
import ucci.com.dmw.state.BrandProfile;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * title and url are string resource ids; selectedTab is the id of the selected icon variant,
     * which must be visible.
     */
    private void assertScreen(Class<? extends WebActivity> screen, int title, int url, int selectedTab) {
        WebActivity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(app.getString(title), activity.webTitle.getText().toString());
        assertEquals(app.getString(url), shadowOf(activity.getCurrentWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(selectedTab).getVisibility());
    }

    @Test
    public void myBenefitsLoadsItsPageWithThePrinterBridge() {
        assertScreen(MdbActivity.class, R.string.activity_title_mdb, R.string.ucd_url_mdb, R.id.nav_benefits_icon_selected);
        MdbActivity mdb = Robolectric.buildActivity(MdbActivity.class).setup().get();
        assertTrue(mdb.getCurrentWebView().getSettings().getJavaScriptEnabled());
        // Scripts in the page reach the bridge under the name AndroidPrinter, which needs
        // JavaScript turned on.
        assertTrue(shadowOf(mdb.getCurrentWebView()).getJavascriptInterface("AndroidPrinter") != null);
    }

    @Test
    public void printDocumentCleansTheHtmlBeforeLoadingItForPrinting() throws Exception {
        MdbActivity mdb = Robolectric.buildActivity(MdbActivity.class).setup().get();
        Object bridge = shadowOf(mdb.getCurrentWebView()).getJavascriptInterface("AndroidPrinter");
        Method printDocument = bridge.getClass().getMethod("printDocument", String.class);
        // setAccessible lets reflection call the method even when the bridge's class is not
        // public.
        printDocument.setAccessible(true);
        // The input mixes content to keep with scripts, a refresh meta tag, an icon link, an
        // inline click handler and a javascript: image source.
        printDocument.invoke(bridge, "<html><head><title>Benefits</title><meta http-equiv='refresh' content='0'>"
                + "<script>steal()</script><link rel='stylesheet' href='print.css'><link rel='icon' href='i.png'></head>"
                + "<body><p class='plan' onclick='steal()'>Plan A</p><script>steal()</script><img src='images/card.png'><img src='javascript:steal()'></body></html>");

        // The print web view is a private field, so it is read by reflection; its last
        // loadDataWithBaseURL call holds the cleaned HTML.
        Field printWebView = MdbActivity.class.getDeclaredField("printWebView");
        printWebView.setAccessible(true);
        String printed = shadowOf((WebView) printWebView.get(mdb)).getLastLoadDataWithBaseURL().data;
        assertTrue(printed, printed.startsWith("<html><head><title>Benefits</title>"));
        assertTrue(printed, printed.contains("<link rel=\"stylesheet\" href=\"print.css\">"));
        assertTrue(printed, printed.contains("<p class=\"plan\">Plan A</p>"));
        // The relative image keeps its source, while the image with a javascript: source loses the
        // attribute and is left bare.
        assertTrue(printed, printed.contains("<img src=\"images/card.png\"><img></body>"));
        // None of these words appear in the output, so the script tags and their text, the meta
        // tag, the icon link and the handler are all gone.
        assertFalse(printed, printed.contains("script") || printed.contains("meta") || printed.contains("icon")
                || printed.contains("onclick"));
    }

    @Test
    public void findADentistCarriesTheStoredNetworkCode() {
        assertScreen(FindDentistActivity.class, R.string.activity_title_find_dentist, R.string.ucd_url_find_dentist,
                R.id.nav_find_dentist_icon_selected);

        app.getStateManager().changeBrandProfile(BrandProfile.FEDVIP);
        // The space in PPO 1 is encoded as %20 when the code is added as the network query to this
        // brand's find-a-dentist address.
        app.getStateManager().setNetworkCode("PPO 1");
        FindDentistActivity findDentist = Robolectric.buildActivity(FindDentistActivity.class).setup().get();
        assertEquals(app.getString(R.string.fedvip_url_find_dentist) + "?network=PPO%201",
                shadowOf(findDentist.getCurrentWebView()).getLastLoadedUrl());
    }

    @Test
    public void wellnessAndEmergencyLoadTheBrandsPages() {
        assertScreen(WellnessActivity.class, R.string.activity_title_wellness, R.string.ucd_url_wellness, R.id.nav_wellness_icon_selected);
        assertScreen(EmergencyActivity.class, R.string.activity_title_emergency, R.string.ucd_url_emergency, R.id.nav_emergency_icon_selected);
        // After the brand change the titles and tabs stay the same, while the addresses switch to
        // that brand's pages.
        app.getStateManager().changeBrandProfile(BrandProfile.FEDVIP);
        assertScreen(WellnessActivity.class, R.string.activity_title_wellness, R.string.fedvip_url_wellness, R.id.nav_wellness_icon_selected);
        assertScreen(EmergencyActivity.class, R.string.activity_title_emergency, R.string.fedvip_url_emergency, R.id.nav_emergency_icon_selected);
    }

    @Test
    public void anyWebPageTakesItsTitleAndAddressFromTheExtras() {
        // The screen reads its title from PAGE_NAME and its address from URL.
        Intent intent = new Intent(app, WebUrlActivity.class).putExtra("PAGE_NAME", "Privacy")
                .putExtra("URL", "https://www.unitedconcordia.com/privacy/");
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        assertEquals("Privacy", page.webTitle.getText().toString());
        assertEquals("https://www.unitedconcordia.com/privacy/", shadowOf(page.getCurrentWebView()).getLastLoadedUrl());
        assertTrue(page.isUpButtonShown());
    }
}
