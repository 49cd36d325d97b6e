/*
 * Confirms a brand profile picked on the selection screen and switches the app to it. The chosen
 * BrandProfile arrives as the serializable extra CONFIRMATION_BRAND and is applied to the theme
 * before the layout is inflated, so the screen is drawn in the new brand's look. A click records
 * the profile with the state manager. It then restarts the app at a screen chosen by login state.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;
import ucci.com.dmw.landing.LandingActivity;
import ucci.com.dmw.navigation.DmwTransitionHandler;
import ucci.com.dmw.state.BrandProfile;
import ucci.com.dmw.web.MdbActivity;

/**
 * This activity will display the logo and title of the newly selected Profile, and transition the App into the newly
 * selected Profile by calling changeTheme().
 */
public class BrandConfirmationActivity extends DmwActivity implements View.OnClickListener{

    private final String TAG = "BrandConfirmActivity";

    private BrandProfile brandSelection;

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getResources().getString(R.string.text_title_confirmProfile));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandSelection = (BrandProfile) getIntent().getSerializableExtra("CONFIRMATION_BRAND");

        // Called before setContentView, so the layout is inflated after the theme for the selected
        // brand has been configured.
        configureTheme(brandSelection);

        setContentView(R.layout.activity_brand_confirmation);
    }

    @Override
    public void onClick(View v) {
        changeTheme(brandSelection);
    }

    private void changeTheme(BrandProfile brandSelection){
        // Switching on a null enum throws NullPointerException, so the extra must be present. The
        // default branch shows a toast and returns before any navigation, so an unlisted profile
        // leaves the current brand and screen unchanged.
        switch (brandSelection){
            case UCD:
                stateManager.changeBrandProfile(BrandProfile.UCD);
                break;
            case MARYLAND:
                stateManager.changeBrandProfile(BrandProfile.MARYLAND);
                break;
            case PSU:
                stateManager.changeBrandProfile(BrandProfile.PSU);
                break;
            case FEDVIP:
                stateManager.changeBrandProfile(BrandProfile.FEDVIP);
                break;
            case HERSHEY:
                stateManager.changeBrandProfile(BrandProfile.HERSHEY);
                break;

            default:
                Toast.makeText(this, brandSelection.toString()+" clicked, but not handled.",Toast.LENGTH_SHORT).show();
                return;

        }

        Intent myIntent;
        if(stateManager.isUserLoggedIn()){ //If the user is currently signed in - send them to MDB
            myIntent = new Intent(BrandConfirmationActivity.this, MdbActivity.class);
        }else{ //If they are not signed in - send them to LandingPage.
            myIntent = new Intent(BrandConfirmationActivity.this, LandingActivity.class);
        }

        // NEW_TASK with CLEAR_TASK drops the whole existing back stack, so the user cannot go back
        // into screens built under the previous brand.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(myIntent);
        DmwTransitionHandler.getInstance().standardOverride(this);
    }
}
