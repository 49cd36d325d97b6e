/*
 * The More tab: a list of six icon rows (about us, social, Chomper Chums, profile settings, rate
 * the app, feedback) shown by IconDestinationItemAdapter. onCreate builds the list and attaches
 * the adapter, and onResume re-selects the More bottom-navigation item each time the screen
 * returns. goToMarket is public because the adapter's rate-the-app row calls it, after the leaving
 * dialog, by casting its context to this activity.
 */
package ucci.com.dmw.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;
import ucci.com.dmw.navigation.BottomNavigationItem;
import ucci.com.dmw.web.WebUrlActivity;

public class MoreActivity extends DmwActivity {

	private final String TAG = MoreActivity.class.getSimpleName();

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.activity_title_more));
    }


    // Life cycle functions

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);

        // The content view must be set first, as initRecyclerView looks up more_list in it.
        initRecyclerView(initMoreList());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so returning from any destination passes
        // MORE to selectNavigationIcon again.
        selectNavigationIcon(BottomNavigationItem.MORE);
    }


    //Init UI components
    private void initRecyclerView(List<DestinationItem> moreList){
        RecyclerView recyclerView = findViewById(R.id.more_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new IconDestinationItemAdapter(this, moreList));
    }


    // Helper - init list
	private List<DestinationItem> initMoreList(){
		List<DestinationItem> list = new ArrayList<>();
		DestinationItem destinationItem;

        destinationItem = new IconDestinationItem(getString(R.string.more_about_us), R.drawable.shared_icon_about_us, new Intent(this, AboutUsActivity.class),
                getString(R.string.event_content_more_aboutus_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

        destinationItem = new IconDestinationItem(getString(R.string.more_social), R.drawable.shared_icon_social, new Intent(this, SocialActivity.class),
                getString(R.string.event_content_more_social_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

        // The extra true is the large-icon flag, so this row's icon is drawn without padding.
        destinationItem = new IconDestinationItem(getString(R.string.more_chomper_chums), R.drawable.shared_icon_chomper_chums, new Intent(this, ChomperChumsActivity.class), true,
                getString(R.string.event_content_more_chomperchums_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

        destinationItem = new IconDestinationItem(getString(R.string.more_profile_selection), R.drawable.shared_icon_profile_and_settings, new Intent(this, SettingsProfileActivity.class),
                getString(R.string.event_content_more_profilesettings_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

        // A bare ACTION_VIEW with no data; goToMarket fills in the store address when the row is
        // tapped. The external flag is not set here, as the adapter detects this row by its label.
        destinationItem = new IconDestinationItem(getString(R.string.more_rate_the_app), R.drawable.shared_icon_rate_the_app, new Intent(Intent.ACTION_VIEW),
                getString(R.string.event_content_more_rateapp_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

        // Feedback opens the survey inside WebUrlActivity, with the same PAGE_NAME and URL extras
        // LegalActivity uses.
        Intent intent = new Intent(this, WebUrlActivity.class);
        String feedbackTarget = getString(R.string.more_feedback);
        intent.putExtra("PAGE_NAME", feedbackTarget);
        intent.putExtra("URL", getString(R.string.opinionlab_survey_url));

        destinationItem = new IconDestinationItem(feedbackTarget, R.drawable.shared_icon_feedback, intent,
                getString(R.string.event_content_more_feedback_id), getString(R.string.event_content_type_more));
        list.add(destinationItem);

		return list;
	}

    /**
     * Sets the tapped row's own Intent data to the market URL prefix followed by the app's package
     * id and starts it. If no installed app can handle that, ActivityNotFoundException triggers a
     * second try with a new ACTION_VIEW on the Play Store prefix plus the same id. The stored
     * Intent is changed in place, but each tap writes the same value.
     */
    public void goToMarket(View view, Intent intent) {
        intent.setData(Uri.parse(view.getContext().getString(R.string.more_activity_market_url) + view.getContext().getString(R.string.play_store_app_package_id)));

        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getContext().getString(R.string.more_activity_play_store_url) +
                    view.getContext().getString(R.string.play_store_app_package_id))));
        }
    }
}
