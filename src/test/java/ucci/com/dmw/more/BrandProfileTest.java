/*
 * Robolectric tests of choosing a brand. A tap in BrandSelectActivity starts
 * BrandConfirmationActivity, which shows the brand's name and a logo tinted with its primary
 * colour. Confirming stores the profile, then opens LandingActivity, or MdbActivity when the user
 * is signed in.
 */
package ucci.com.dmw.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;
import ucci.com.dmw.landing.LandingActivity;
import ucci.com.dmw.state.BrandProfile;
import ucci.com.dmw.web.MdbActivity;

@RunWith(RobolectricTestRunner.class)
public class BrandProfileTest {

    /**
     * Robolectric gives each test a fresh application, so the stored profile and the signed-in
     * flag start out unset.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void pickingABrandShowsItsLogoAndNameThenConfirmingLandsInIt() {
        BrandSelectActivity select = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.brandSelectionActivity_brand_list);
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 2 is the one whose confirmation names BrandProfile.MARYLAND; the intent from the tap
        // is then fed to a new confirmation activity.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(select).getNextStartedActivity();
        BrandConfirmationActivity confirmation = Robolectric.buildActivity(BrandConfirmationActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.maryland_profile_item),
                ((TextView) confirmation.findViewById(R.id.brand_name)).getText().toString());
        GradientDrawable logo = (GradientDrawable) ((ImageView) confirmation.findViewById(R.id.brand_logo)).getDrawable();
        // The logo is a GradientDrawable whose fill colour must equal the brand's colorPrimary
        // resource.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryMaryland), logo.getColor().getDefaultColor());

        confirmation.findViewById(R.id.confirm_button).performClick();
        assertEquals(BrandProfile.MARYLAND, app.getStateManager().getBrandProfile());
        Intent landing = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK means landing replaces the whole task, so back cannot
        // return to selection or confirmation.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, landing.getFlags());
    }

    @Test
    public void confirmingWhileSignedInOpensMyBenefits() {
        // The user is signed in beforehand, so confirming takes the other branch.
        app.getStateManager().setUserLoggedIn(true);
        // The brand travels as the CONFIRMATION_BRAND extra, set here directly instead of by a
        // tap.
        Intent intent = new Intent(app, BrandConfirmationActivity.class).putExtra("CONFIRMATION_BRAND", BrandProfile.HERSHEY);
        BrandConfirmationActivity confirmation = Robolectric.buildActivity(BrandConfirmationActivity.class, intent).setup().get();
        confirmation.findViewById(R.id.confirm_button).performClick();
        assertEquals(BrandProfile.HERSHEY, app.getStateManager().getBrandProfile());
        assertEquals(MdbActivity.class.getName(), shadowOf(confirmation).getNextStartedActivity().getComponent().getClassName());
    }
}
