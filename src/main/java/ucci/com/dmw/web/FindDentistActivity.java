/*
 * Loads the find-a-dentist page for the current brand profile and carries over the network code
 * that DmwWebViewClient stored in StateManager. That code comes either from a clicked link's
 * network parameter or from the enrollment summary page. onCreate sets the title, and onResume
 * re-selects the tab each time the activity returns.
 */
package ucci.com.dmw.web;

import android.os.Bundle;
import android.util.Log;

import ucci.com.dmw.R;
import ucci.com.dmw.navigation.BottomNavigationItem;
import ucci.com.dmw.state.BrandProfile;

public class FindDentistActivity extends WebActivity {
    private static final String TAG = "FindDentistActivity";
    
    String networkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webTitle.setText(getString(R.string.activity_title_find_dentist));
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationIcon(BottomNavigationItem.FIND_DENTIST);
    }
    
    @Override
    protected String getUrlToLoad() {
        // This may be null when no code was stored. It is passed to getFindADentistUrl as it is.
        String networkCode = stateManager.getNetworkCode();
        final int urlRes;
        BrandProfile brandProfile = getBrandProfile();
        if (brandProfile == BrandProfile.FEDVIP) {
            urlRes = R.string.fedvip_url_find_dentist;
        } else {
            urlRes = R.string.ucd_url_find_dentist;
        }
        String fadUrl = dmwUtil.getFindADentistUrl(this, urlRes, networkCode);
        Log.v(TAG, "FadUrl: "+fadUrl);
        return fadUrl;
    }

}
