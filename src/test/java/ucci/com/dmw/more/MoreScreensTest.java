/*
 * Robolectric tests of the More screen and the screens it opens. The helpers read rows by adapter
 * position, tap Continue on the leaving prompt, and make the store's web page resolvable while
 * unresolvable intents fail. With them, each test checks what a row starts directly, what it
 * starts only after the prompt, and how it falls back or changes with the stored brand or the
 * installed packages.
 */
package ucci.com.dmw.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ucci.com.dmw.R;
import ucci.com.dmw.dagger.App;
import ucci.com.dmw.state.BrandProfile;
import ucci.com.dmw.web.WebUrlActivity;

/**
 * A tall screen lets every row be laid out, since row() finds only view holders that exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MoreScreensTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Returns null for any position that has not been laid out.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Assumes each chooser row's itemView is itself a TextView, and reads the labels in adapter
     * order.
     */
    private static List<String> labels(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.chooser_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) row(activity, R.id.chooser_list, i).itemView).getText().toString());
        }
        return labels;
    }

    /** Taps Continue on the leaving prompt and returns what was started then. */
    private static Intent continueLeaving(Activity activity) {
        // Nothing may have started yet, because the row's own tap must only raise the prompt;
        // getNextStartedActivity also takes any such intent off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button clicks through a Handler message, so the looper is run
        // before reading what Continue started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a browser for the store's web page of packageId. After checkActivities(true),
     * starting an intent that nothing resolves throws ActivityNotFoundException, so the market
     * intent fails and the screen falls back to the web page.
     */
    private void answerWebStore(String packageId) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)), browser);
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void moreShowsSixIconRowsThatOpenTheirScreens() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(6, ((RecyclerView) more.findViewById(R.id.more_list)).getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertNotNull(((ImageView) row(more, R.id.more_list, i).itemView.findViewById(R.id.destination_icon)).getDrawable());
        }
        // Rows 0 to 3 open these screens in this order; row 4, rate the app, is tested separately.
        Class<?>[] screens = {AboutUsActivity.class, SocialActivity.class, ChomperChumsActivity.class, SettingsProfileActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(more, R.id.more_list, i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 5 opens the in-app web screen with the survey URL resource as its URL extra.
        row(more, R.id.more_list, 5).itemView.performClick();
        Intent feedback = shadowOf(more).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(app.getString(R.string.opinionlab_survey_url), feedback.getStringExtra("URL"));
    }

    @Test
    public void rateTheAppAsksThenOpensTheMarketOrElseTheWebStore() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        row(more, R.id.more_list, 4).itemView.performClick();
        // With no resolver set up yet, the first attempt uses the market scheme with the app's
        // package id.
        assertEquals("market://details?id=ucci.com.dmw", continueLeaving(more).getDataString());

        // Now the market intent cannot resolve, so the second tap falls back to the store's web
        // page.
        answerWebStore("ucci.com.dmw");
        row(more, R.id.more_list, 4).itemView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=ucci.com.dmw", continueLeaving(more).getDataString());
    }

    @Test
    public void aboutUsListsTheBrandsRowsInOrderAndDropsEmptyOnes() {
        // Nothing is stored, so the DEFAULT profile lists all five rows.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(List.of("Our Company", "Contact Us", "Privacy", "Legal", "Non-Discrimination"), labels(aboutUs));
        row(aboutUs, R.id.chooser_list, 1).itemView.performClick();
        Intent contact = shadowOf(aboutUs).getNextStartedActivity();
        // A web row passes its label as PAGE_NAME and its brand's URL as URL; DEFAULT uses the ucd
        // resource.
        assertEquals("Contact Us", contact.getStringExtra("PAGE_NAME"));
        assertEquals(app.getString(R.string.ucd_url_contact), contact.getStringExtra("URL"));
        row(aboutUs, R.id.chooser_list, 3).itemView.performClick();
        // Legal is a screen of its own rather than a web page.
        assertEquals(LegalActivity.class.getName(), shadowOf(aboutUs).getNextStartedActivity().getComponent().getClassName());

        app.getStateManager().changeBrandProfile(BrandProfile.FEDVIP);
        AboutUsActivity fedvip = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // With BrandProfile.FEDVIP the last row is gone, and Our Company reads the FEDVIP URL.
        assertEquals(List.of("Our Company", "Contact Us", "Privacy", "Legal"), labels(fedvip));
        row(fedvip, R.id.chooser_list, 0).itemView.performClick();
        assertEquals(app.getString(R.string.fedvip_url_our_company), shadowOf(fedvip).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void legalOpensPdfRowsOutsideAfterThePromptAndOthersInTheApp() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class).setup().get();
        assertEquals(List.of("Disclaimers", "Fraud and Abuse", "Integrity", "Language Help"), labels(legal));
        // Language Help opens outside the app only after Continue, viewing the
        // ucd_url_language_help resource.
        row(legal, R.id.chooser_list, 3).itemView.performClick();
        Intent pdf = continueLeaving(legal);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(app.getString(R.string.ucd_url_language_help), pdf.getDataString());

        // Disclaimers instead starts WebUrlActivity directly, with no prompt.
        row(legal, R.id.chooser_list, 0).itemView.performClick();
        assertEquals(WebUrlActivity.class.getName(), shadowOf(legal).getNextStartedActivity().getComponent().getClassName());

        app.getStateManager().changeBrandProfile(BrandProfile.FEDVIP);
        LegalActivity fedvip = Robolectric.buildActivity(LegalActivity.class).setup().get();
        // With FEDVIP, Integrity is dropped and the other three rows keep their order.
        assertEquals(List.of("Disclaimers", "Fraud and Abuse", "Language Help"), labels(fedvip));
    }

    @Test
    public void socialRowsAskThenOpenTheirPages() {
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        assertEquals(List.of("Facebook", "X (Twitter)", "LinkedIn", "YouTube"), labels(social));
        // Row 2 goes through the prompt and then views url_social_linkedin.
        row(social, R.id.chooser_list, 2).itemView.performClick();
        Intent page = continueLeaving(social);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.url_social_linkedin), page.getDataString());
    }

    @Test
    public void profileSelectionOpensBrandSelectionWithAnUpButton() {
        // Unlike StartTest's first run, a brand is already stored when brand selection opens here.
        app.getStateManager().changeBrandProfile(BrandProfile.UCD);
        SettingsProfileActivity settings = Robolectric.buildActivity(SettingsProfileActivity.class).setup().get();
        assertEquals(List.of("Profile Selection"), labels(settings));
        row(settings, R.id.chooser_list, 0).itemView.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();

        BrandSelectActivity select = Robolectric.buildActivity(BrandSelectActivity.class, next).setup().get();
        // Reached from settings, brand selection shows the up button, the opposite of the
        // StartTest case.
        assertTrue(select.isUpButtonShown());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, select.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void companionAppButtonDownloadsWhenMissingAndOpensOnceInstalled() {
        // The controller is kept so the test can pause and resume the screen after changing the
        // installed packages.
        ActivityController<ChomperChumsActivity> controller = Robolectric.buildActivity(ChomperChumsActivity.class).setup();
        ChomperChumsActivity chums = controller.get();
        Button button = chums.findViewById(R.id.activity_button_chomper_chums);
        // With the companion package absent, the button reads Download and leads, through the
        // prompt, to the market page of com.ucci.dtt.
        assertEquals("Download", button.getText().toString());
        button.performClick();
        assertEquals("market://details?id=com.ucci.dtt", continueLeaving(chums).getDataString());

        answerWebStore("com.ucci.dtt");
        button.performClick();
        // Once the market intent cannot resolve, the download falls back to the store's web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.ucci.dtt", continueLeaving(chums).getDataString());

        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.ucci.dtt";
        shadowOf(app.getPackageManager()).installPackage(companion);
        // The screen rechecks the install state on resume, so each package change is followed by
        // pause and resume.
        controller.pause().resume();
        button.performClick();
        // With the package installed but no launcher activity, Continue starts nothing.
        assertNull(continueLeaving(chums));

        ComponentName launcher = new ComponentName("com.ucci.dtt", "com.ucci.dtt.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        controller.pause().resume();
        // With a MAIN/LAUNCHER activity registered, the button reads Open and Continue starts that
        // component.
        assertEquals("Open", button.getText().toString());
        button.performClick();
        assertEquals(launcher, continueLeaving(chums).getComponent());
    }
}
