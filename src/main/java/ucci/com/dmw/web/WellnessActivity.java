/*
 * Web screen for the wellness page: a fixed title, the wellness navigation icon selected on each
 * resume, and a URL chosen by brand.
 */
package ucci.com.dmw.web;

import android.os.Bundle;

import ucci.com.dmw.R;
import ucci.com.dmw.navigation.BottomNavigationItem;
import ucci.com.dmw.state.BrandProfile;

public class WellnessActivity extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        webTitle.setText(getString(R.string.activity_title_wellness));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, so returning to this screen highlights the wellness icon again.
        selectNavigationIcon(BottomNavigationItem.WELLNESS);
    }
    
    @Override
    protected String getUrlToLoad() {
        BrandProfile brandProfile = getBrandProfile();
        // Only FEDVIP has its own URL; DEFAULT and every other brand fall through to
        // ucd_url_wellness.
        switch (brandProfile) {
            case FEDVIP:
                return dmwUtil.getUrl(this, R.string.fedvip_url_wellness);
            default:
                return dmwUtil.getUrl(this, R.string.ucd_url_wellness);
        }
    }
}
