/*
 * Shows a chooser list of four DestinationItem rows. initList() fixes their order, and
 * buildSocialDestination() turns each pair of label and URL resources into a row whose intent
 * views that URL.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;

/**
 * The social media pages. Each row opens its page outside the app, behind the leaving prompt.
 */
public class SocialActivity extends DmwActivity {

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.more_social));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chooser);

        RecyclerView chooserList = findViewById(R.id.chooser_list);
        chooserList.setLayoutManager(new LinearLayoutManager(this));
        chooserList.setHasFixedSize(true);
        chooserList.setAdapter(new DestinationItemAdapter(this, initList()));
    }

    /**
     * Row order here is display order; MoreScreensTest expects the labels in exactly this
     * sequence.
     */
    private List<DestinationItem> initList() {
        List<DestinationItem> list = new ArrayList<>();
        list.add(buildSocialDestination(R.string.social_facebook, R.string.url_social_facebook));
        list.add(buildSocialDestination(R.string.social_twitter, R.string.url_social_twitter));
        list.add(buildSocialDestination(R.string.social_linkedin, R.string.url_social_linkedin));
        list.add(buildSocialDestination(R.string.social_youtube, R.string.url_social_youtube));
        return list;
    }

    private DestinationItem buildSocialDestination(int labelRes, int urlRes) {
        // getUrl() returns the string resource as it is, so for url_social_linkedin the intent's
        // data is that resource's text, which is the value the test compares after Continue.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dmwUtil.getUrl(this, urlRes)));
        return new DestinationItem(getString(labelRes), intent, null, null, true);
    }
}
