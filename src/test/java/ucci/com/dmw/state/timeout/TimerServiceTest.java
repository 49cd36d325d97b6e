/*
 * Robolectric tests for the session timer service and the login state it keeps in the state
 * manager. Page loads reported to the benefits screen's web client start the service for pages
 * past the login and stop it on the login page. The service is then run by hand from the captured
 * intent, because the shadow only records start and stop requests. A second test moves the main
 * looper clock to show that each start restarts the countdown, and that reaching its end logs out,
 * stops the service and clears cookies.
 */
package ucci.com.dmw.state.timeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;
import ucci.com.dmw.state.StateManager;
import ucci.com.dmw.web.MdbActivity;

@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final StateManager stateManager = app.getStateManager();

    @Test
    public void pagesPastTheLoginStartTheTimerAndTheLoginPageStopsIt() {
        MdbActivity mdb = Robolectric.buildActivity(MdbActivity.class).setup().get();
        // The screen's web view is the first child of its web container.
        WebView view = (WebView) ((ViewGroup) mdb.findViewById(R.id.web_container)).getChildAt(0);
        WebViewClient client = shadowOf(view).getWebViewClient();

        client.onPageFinished(view, "https://www.unitedconcordia.com/members/my-dental-benefits/");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), start.getComponent().getClassName());
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1);
        assertTrue(stateManager.isUserLoggedIn());

        client.onPageFinished(view, "https://auth.unitedconcordia.com/home");
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop request is only recorded, so the service is destroyed by hand before the
        // logged-out state is checked.
        timer.destroy();
        assertFalse(stateManager.isUserLoggedIn());
    }

    @Test
    public void theCountdownEndsTheSessionAndEachStartRestartsIt() {
        String page = "https://www.unitedconcordia.com/";
        CookieManager.getInstance().setCookie(page, "session=abc");
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class).create().startCommand(0, 1);

        // Worked timing with timeout T: the restart comes at T-1s. Another T-1s is 2T-2s after the
        // first start but only T-1s after the restart, so the session is still live. The extra
        // 1000 ms then reaches exactly T since the restart.
        ShadowLooper.idleMainLooper(TimerService.SESSION_TIMEOUT_MILLIS - 1000, MILLISECONDS);
        timer.startCommand(0, 2);
        ShadowLooper.idleMainLooper(TimerService.SESSION_TIMEOUT_MILLIS - 1000, MILLISECONDS);
        assertTrue(stateManager.isUserLoggedIn());
        assertFalse(shadowOf(timer.get()).isStoppedBySelf());

        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertFalse(stateManager.isUserLoggedIn());
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
        // The cookie set at the start is gone, so timing out clears the cookie store.
        assertNull(CookieManager.getInstance().getCookie(page));
    }
}
