/*
 * Offers a button that opens a separate app with the package com.ucci.dtt, or sends the user to
 * its store listing if it is not installed. Install state is checked with PackageManager in
 * onCreate and again in onResume, so the button label and click action track installs made while
 * the user was away. Both actions show a leaving-the-app dialog first and start the external
 * activity only from that dialog's click handler.
 */
package ucci.com.dmw.more;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;

public class ChomperChumsActivity extends DmwActivity {

    private final String CHOMPER_CHUMS_PACKAGE_NAME = "com.ucci.dtt";
    private final String TAG = "ChomperChumsAct";
    /**
     * Cached install state, written in onCreate and onResume. The click listener reads this field
     * rather than the value passed into configureButton.
     */
    private boolean isAppInstalled = false;
    private Button open;

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.text_title_chomperChums));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chomper_chums);
        isAppInstalled = isAppInstalled(CHOMPER_CHUMS_PACKAGE_NAME);
        configureButton(isAppInstalled);
    }

    private void configureButton(final boolean isAppInstalled) {
        open = findViewById(R.id.activity_button_chomper_chums);

        configureButtonText(isAppInstalled);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // the field is refreshed in onResume, so it reflects the current install state
                if (ChomperChumsActivity.this.isAppInstalled) {
                    Log.d(TAG, "Application is already installed.");
                    launchApp();
                } else {
                    Log.d(TAG, "Application is not currently installed.");
                    redirectUserToPlayStore();
                }
            }
        });
    }

    private void configureButtonText(final boolean isInstalled) {
        if (isInstalled) {
            open.setText(getString(R.string.text_chomper_chums_button_open));
        } else {
            open.setText(getString(R.string.text_chomper_chums_button_download));
        }
    }

    private void launchApp() {
        dialogUtil.showLeavingTheAppDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity or was removed since the last check; in that case nothing starts.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(CHOMPER_CHUMS_PACKAGE_NAME);
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }
            }
        });
    }

    private void redirectUserToPlayStore() {
        dialogUtil.showLeavingTheAppDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the market address first; if no installed app can handle it,
                // ActivityNotFoundException triggers a second attempt with the web store address.
                // Both addresses are formed by appending the package name to a string resource.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.chomper_chums_activity_market_url) + CHOMPER_CHUMS_PACKAGE_NAME)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.chomper_chums_activity_play_store_url) + CHOMPER_CHUMS_PACKAGE_NAME)));
                }
            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so the exception itself
     * is the not-installed signal.
     */
    private boolean isAppInstalled(final String packageName) {

        PackageManager pm = getPackageManager();
        boolean appInstalled;

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }

        return appInstalled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppInstalled = isAppInstalled(CHOMPER_CHUMS_PACKAGE_NAME);
        configureButtonText(isAppInstalled);
    }
}
