/*
 * Base activity that themes each screen from the stored brand profile before super.onCreate.
 * Whenever a subclass sets its layout by resource id, it titles the action bar from
 * buildLayoutConfig() and shows the up button per isUpButtonShown(). Up and back both finish the
 * screen and go through DmwTransitionHandler, which is also called on each resume.
 */
package ucci.com.dmw;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.navigation.BottomNavigationFragment;
import ucci.com.dmw.navigation.BottomNavigationItem;
import ucci.com.dmw.navigation.DmwTransitionHandler;
import ucci.com.dmw.state.BrandProfile;
import ucci.com.dmw.state.StateManager;
import ucci.com.dmw.utility.DialogUtility;
import ucci.com.dmw.utility.DmwUtility;

/**
 * Base of every screen: the brand's theme, the action bar from buildLayoutConfig(), the up button
 * and the screen transitions.
 */
public abstract class DmwActivity extends AppCompatActivity {

    protected StateManager stateManager;
    protected DmwUtility dmwUtil;
    protected DialogUtility dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // stateManager must be assigned before the theme step below, since getBrandProfile() reads
        // it.
        App app = (App) getApplication();
        stateManager = app.getStateManager();
        dmwUtil = app.getDmwUtility();
        dialogUtil = new DialogUtility();

        // The theme must be in place before any content is made.
        configureTheme(getBrandProfile());
        super.onCreate(savedInstanceState);
    }

    protected abstract LayoutConfig buildLayoutConfig();

    protected void configureTheme(BrandProfile brandProfile) {
        setTheme(brandProfile.theme);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ActionBar actionBar = getSupportActionBar();
        // A fresh LayoutConfig is built on each call; a null title leaves the action bar's current
        // title in place.
        String title = buildLayoutConfig().getTitle();
        if (title != null) {
            actionBar.setTitle(title);
        }
        actionBar.setDisplayHomeAsUpEnabled(isUpButtonShown());
    }

    /**
     * By default a screen that declares a parent shows the up button.
     */
    public boolean isUpButtonShown() {
        // getParentActivityIntent() is null when no parent activity is declared for this screen in
        // the manifest.
        return getParentActivityIntent() != null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed() so both share the same finish and back transition;
        // true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        DmwTransitionHandler.getInstance().back(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DmwTransitionHandler.getInstance().handleTransition(this);
    }

    public BrandProfile getBrandProfile() {
        return stateManager.getBrandProfile();
    }

    /**
     * Only for layouts that hold a BottomNavigationFragment under R.id.bottom_navigation; the cast
     * assumes it is there.
     */
    protected void selectNavigationIcon(BottomNavigationItem item) {
        ((BottomNavigationFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_navigation))
                .selectNavigationIcon(item);
    }
}
