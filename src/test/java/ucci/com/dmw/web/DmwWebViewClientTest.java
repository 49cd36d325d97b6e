/*
 * Robolectric tests for the web client the web screens install on their web view. Helpers build a
 * fake request, fetch the client from the current web view's shadow and call its URL routing.
 * There, true means the client handled the link and false means the page loads in place. The tests
 * cover links that leave the app behind a prompt, dialer and download links, links that open other
 * screens, the empty reply to survey requests, the certificate error dialog, and the error toast
 * and progress bar.
 */
package ucci.com.dmw.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;

@RunWith(RobolectricTestRunner.class)
public class DmwWebViewClientTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Only the URL varies; every request claims the main frame, a user gesture, GET, no headers
     * and no redirect.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebViewClient client(WebActivity activity) {
        return shadowOf(activity.getCurrentWebView()).getWebViewClient();
    }

    /**
     * Returns the client's shouldOverrideUrlLoading result for a URL on the activity's current web
     * view.
     */
    private static boolean open(WebActivity activity, String url) {
        return client(activity).shouldOverrideUrlLoading(activity.getCurrentWebView(), request(url));
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button clicks reach their listener through a message on the main looper, so the
        // looper is idled before the test checks what the listener did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outsideLinksAndMailtoOpenInTheBrowserAfterTheLeavingPrompt() {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // An outside web host and a mailto link take the same path: no intent is sent until the
        // leave prompt is accepted, then a VIEW intent carries the URL unchanged.
        for (String url : new String[]{"https://www.example.org/plans", "mailto:help@unitedconcordia.com"}) {
            assertTrue(open(page, url));
            assertNull(shadowOf(page).getNextStartedActivity());
            tap(latestDialog(), DialogInterface.BUTTON_POSITIVE);
            Intent browser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(url, browser.getDataString());
        }
        // A subdomain of the app's own domain is loaded in place: the call returns false and
        // starts nothing.
        assertFalse(open(page, "https://members.unitedconcordia.com/plans"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void telLinksOpenTheDialer() {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // Phone links skip the prompt and start the dialer straight away with DIAL, which does not
        // place the call.
        assertTrue(open(page, "tel:18005551234"));
        Intent dialer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:18005551234", dialer.getDataString());
    }

    @Test
    public void pdfLinksDownloadWithTheSessionCookie() {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        String pdf = "https://www.unitedconcordia.com/docs/plan.pdf";
        // The cookie stored for the PDF's URL must be copied onto its download request as a Cookie
        // header.
        CookieManager.getInstance().setCookie(pdf, "session=abc");
        assertTrue(open(page, pdf));
        // This link has no .pdf ending but is still downloaded, which makes two queued requests.
        assertTrue(open(page, "https://www.unitedconcordia.com/BenefitCertFileController?id=7"));

        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertEquals(2, shadowOf(downloads).getRequestCount());
        // Index 0 is the first request queued, the PDF.
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse(pdf), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("Cookie", "session=abc")));
    }

    @Test
    public void findADentistAndEnrollmentSummaryLinksOpenTheirScreens() {
        MdbActivity mdb = Robolectric.buildActivity(MdbActivity.class).setup().get();
        // The network query value is saved in the state manager before the find-a-dentist screen
        // is started.
        assertTrue(open(mdb, "https://www.unitedconcordia.com/find-a-dentist/search?network=PPO"));
        assertEquals(FindDentistActivity.class.getName(), shadowOf(mdb).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PPO", app.getStateManager().getNetworkCode());

        FindDentistActivity findDentist = Robolectric.buildActivity(FindDentistActivity.class).setup().get();
        assertTrue(open(findDentist, "https://www.unitedconcordia.com/members/enrollment-summary"));
        assertEquals(MdbActivity.class.getName(), shadowOf(findDentist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routingKeepsItsOrder() {
        // An outside PDF leaves the app rather than being downloaded.
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // The outside-host rule is applied before the PDF rule: the link returns true through the
        // leave prompt and nothing is queued for download.
        assertTrue(open(page, "https://files.example.org/plan.pdf"));
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        assertTrue(latestDialog().isShowing());

        // Each screen keeps its own links in the page.
        FindDentistActivity findDentist = Robolectric.buildActivity(FindDentistActivity.class).setup().get();
        // A link that would open the screen already showing stays in that screen's web view and
        // returns false.
        assertFalse(open(findDentist, "https://www.unitedconcordia.com/find-a-dentist/search?network=PPO"));
        MdbActivity mdb = Robolectric.buildActivity(MdbActivity.class).setup().get();
        assertFalse(open(mdb, "https://www.unitedconcordia.com/members/enrollment-summary"));
        assertNull(shadowOf(mdb).getNextStartedActivity());
    }

    @Test
    public void surveyRequestsAreAnsweredEmptyAndOfferTheSurvey() throws Exception {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        WebView view = page.getCurrentWebView();
        // For the survey host the client answers with a response whose stream holds no bytes, and
        // it also raises a dialog offering the survey.
        assertEquals(0, client(page).shouldInterceptRequest(view, request("https://survey.opinionlab.com/ask")).getData().available());

        tap(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.opinionlab_survey_url), shadowOf(page).getNextStartedActivity().getDataString());
        // Other hosts get null, which lets the web view fetch them itself.
        assertNull(client(page).shouldInterceptRequest(view, request("https://www.unitedconcordia.com/")));
    }

    @Test
    public void sslErrorsAskAndEitherAnswerEndsTheLoad() {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        WebView view = page.getCurrentWebView();
        View progress = page.findViewById(R.id.web_progress);
        client(page).onPageStarted(view, "https://www.unitedconcordia.com/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // A one-element array lets the anonymous handler count calls to cancel from inside its
        // methods.
        final int[] canceled = {0};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                canceled[0]++;
            }

            @Override
            public void proceed() {
                // Any path that lets the load go on past the certificate error fails the test
                // here.
                throw new AssertionError("loaded past a failed certificate");
            }
        };
        SslError expired = new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://www.unitedconcordia.com/");
        client(page).onReceivedSslError(view, handler, expired);
        AlertDialog dialog = latestDialog();
        // The expired error must show the expired-certificate message.
        assertEquals(app.getString(R.string.ssl_cert_error_expired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels the load and hides the progress bar.
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, canceled[0]);
        assertEquals(View.GONE, progress.getVisibility());

        client(page).onPageStarted(view, "https://www.unitedconcordia.com/", null);
        client(page).onReceivedSslError(view, handler, expired);
        // The positive button also cancels, making two calls in all, so neither answer proceeds.
        tap(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, canceled[0]);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void lostConnectionTellsTheUserAndLoadingShowsProgress() {
        EmergencyActivity page = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        WebView view = page.getCurrentWebView();
        // A host lookup failure is reported with the no-connection toast.
        client(page).onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://www.unitedconcordia.com/");
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());

        View progress = page.findViewById(R.id.web_progress);
        // The progress bar shows when a page starts and hides when it finishes.
        client(page).onPageStarted(view, "https://www.unitedconcordia.com/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client(page).onPageFinished(view, "https://www.unitedconcordia.com/");
        assertEquals(View.GONE, progress.getVisibility());
    }
}
