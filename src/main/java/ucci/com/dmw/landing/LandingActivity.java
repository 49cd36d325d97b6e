package ucci.com.dmw.landing;

import android.content.Intent;
import android.os.Bundle;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;
import ucci.com.dmw.more.BrandSelectActivity;
import ucci.com.dmw.state.BrandProfile;

/**
 * The launcher. Until a brand is chosen it hands over to brand selection; after that it shows the
 * brand's logo and name above the bottom navigation.
 */
public class LandingActivity extends DmwActivity {

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DEFAULT means no brand has been picked yet. super.onCreate has already applied the theme
        // by this point.
        if (getBrandProfile() == BrandProfile.DEFAULT) {
            startActivity(new Intent(this, BrandSelectActivity.class));
            // Finishing here skips setContentView, and back from brand selection does not return
            // to an empty landing.
            finish();
            return;
        }

        setContentView(R.layout.activity_landing);
    }
}
