/*
 * Robolectric tests for the bottom tab bar and the slide transitions between screens. The first
 * test sets a brand profile in the app's state manager and builds the more screen. It checks that
 * the more tab shows its selected icon, tinted in that brand's primary colour, then clicks every
 * tab and reads each launched screen back from the activity shadow. The second test presses back
 * on a child screen and compares the pending transition resource ids the shadow recorded.
 */
package ucci.com.dmw.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;
import ucci.com.dmw.more.AboutUsActivity;
import ucci.com.dmw.more.LegalActivity;
import ucci.com.dmw.more.MoreActivity;
import ucci.com.dmw.more.SocialActivity;
import ucci.com.dmw.state.BrandProfile;
import ucci.com.dmw.web.EmergencyActivity;
import ucci.com.dmw.web.FindDentistActivity;
import ucci.com.dmw.web.MdbActivity;
import ucci.com.dmw.web.WellnessActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void tabsOpenTheirScreensAndTheCurrentOneIsSelectedInTheBrandColour() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The profile is set before the activity is built, so the tint the screen applies on
        // creation comes from this brand's primary colour.
        app.getStateManager().changeBrandProfile(BrandProfile.PSU);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        ImageView selected = more.findViewById(R.id.nav_more_icon_selected);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.nav_more_icon).getVisibility());
        // Compared by value against a new filter of the same colour with SRC_IN, the mode that
        // paints the colour over the icon's shape only.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.colorPrimaryPsu), PorterDuff.Mode.SRC_IN),
                selected.getColorFilter());

        // The two arrays are paired by index, so tab i must launch screens[i]. The more tab is
        // included even though it is the current screen, and it still starts a new more screen.
        int[] tabs = {R.id.nav_benefits, R.id.nav_find_dentist, R.id.nav_wellness, R.id.nav_emergency, R.id.nav_more};
        Class<?>[] screens = {MdbActivity.class, FindDentistActivity.class, WellnessActivity.class, EmergencyActivity.class, MoreActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            more.findViewById(tabs[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
            // Tabs change at once.
            assertEquals(0, shadowOf(more).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void screensWithAParentSlideInAndOut() {
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        aboutUs.onBackPressed();
        ShadowActivity shadowAboutUs = shadowOf(aboutUs);
        assertTrue(aboutUs.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowAboutUs.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowAboutUs.getPendingTransitionExitAnimationResourceId());

        // The transition that back() handled is not animated again by the next screen.
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        // -1 is the shadow's value when no transition has been set for this activity, unlike the
        // explicit 0 that tabs use.
        assertEquals(-1, shadowOf(legal).getPendingTransitionEnterAnimationResourceId());

        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        assertEquals(R.anim.slide_in_right, shadowOf(social).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(social).getPendingTransitionExitAnimationResourceId());
    }
}
