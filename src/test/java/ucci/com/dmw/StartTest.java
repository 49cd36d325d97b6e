/*
 * Robolectric tests of the launch path. On a first run, with no brand stored, LandingActivity
 * sends the user to BrandSelectActivity, which shows no up button. A run with a stored brand stays
 * on the landing screen.
 */
package ucci.com.dmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.landing.LandingActivity;
import ucci.com.dmw.more.BrandSelectActivity;
import ucci.com.dmw.state.BrandProfile;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Uses the launch intent that the package manager reports for this app, as a launcher tap
     * would.
     */
    private Intent launcherIntent() {
        App app = (App) RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstRunShowsBrandSelectionWithoutUpButton() {
        // setup() runs onCreate through onResume; with nothing stored the profile reads as
        // DEFAULT, so LandingActivity starts brand selection and finishes.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcherIntent()).setup().get();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(BrandSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(landing.isFinishing());

        BrandSelectActivity select = Robolectric.buildActivity(BrandSelectActivity.class, next).setup().get();
        // Opened from landing, the screen must show no up button, which is checked both through
        // the method and through the action bar's display options.
        assertFalse(select.isUpButtonShown());
        assertEquals(0, select.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void laterRunsShowTheBrandLanding() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Storing a brand before launch makes LandingActivity skip the redirect and inflate its
        // own layout.
        app.getStateManager().changeBrandProfile(BrandProfile.FEDVIP);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcherIntent()).setup().get();
        assertFalse(landing.isFinishing());
        assertEquals(app.getString(R.string.fedvip_profile_item), ((TextView) landing.findViewById(R.id.landing_brand_name)).getText().toString());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.nav_more).getVisibility());
    }
}
