/*
 * Profile & Settings screen: after the base onCreate has themed it, it shows a one-row list whose
 * row carries an intent for BrandSelectActivity.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;

/**
 * Profile & Settings: its Profile selection row opens brand selection.
 */
public class SettingsProfileActivity extends DmwActivity {

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.more_profile_selection));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate so the brand theme is already set when the layout is
        // inflated.
        setContentView(R.layout.layout_chooser);

        SettingProfileItem profileSelection = new SettingProfileItem(getString(R.string.text_title_profileSelection),
                new Intent(this, BrandSelectActivity.class), null, null);

        RecyclerView chooserList = findViewById(R.id.chooser_list);
        chooserList.setLayoutManager(new LinearLayoutManager(this));
        chooserList.setHasFixedSize(true);
        // The adapter also receives the base class's dialogUtil; singletonList is immutable, which
        // suits a list that never changes here.
        chooserList.setAdapter(new ProfileSettingsDestAdapter(this, Collections.singletonList(profileSelection), dialogUtil));
    }
}
