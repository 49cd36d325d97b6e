package ucci.com.dmw.state.timeout;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.CookieManager;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.state.StateManager;

/**
 * Session timer. While it runs the user counts as signed in; each start begins the countdown
 * again, and when it ends the session ends: the web cookies are cleared and the user is signed
 * out. Stopping the service signs the user out too.
 */
public class TimerService extends Service {

    /**
     * 15 × 60 × 1000 = 900,000 ms, which is 15 minutes.
     */
    static final long SESSION_TIMEOUT_MILLIS = 15 * 60 * 1000;

    /**
     * Uses the main looper, so endSession runs on the main thread, the same thread as the screens
     * that read the flag.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sessionTimeout = this::endSession;
    private StateManager stateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        stateManager = ((App) getApplication()).getStateManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stateManager.setUserLoggedIn(true);
        // Any pending timeout is dropped first, so at most one countdown is ever queued and each
        // start restarts the full 15 minutes.
        handler.removeCallbacks(sessionTimeout);
        handler.postDelayed(sessionTimeout, SESSION_TIMEOUT_MILLIS);
        // The service is not restarted after its process is killed. The user then stays signed
        // out, since userLoggedIn starts false.
        return START_NOT_STICKY;
    }

    private void endSession() {
        // The null callback means the result of the removal is not waited for.
        CookieManager.getInstance().removeAllCookies(null);
        stateManager.setUserLoggedIn(false);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Removed so a queued timeout cannot fire after the service is gone.
        handler.removeCallbacks(sessionTimeout);
        stateManager.setUserLoggedIn(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
