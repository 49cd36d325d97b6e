/*
 * Shows the About Us menu as a list of destinations. On creation it first picks a set of link
 * addresses for the current brand profile, then builds the list from them. initUrls must therefore
 * run before initRecyclerView, or every web entry would be skipped. Each web link opens
 * WebUrlActivity with the page title and address, and the legal entry opens LegalActivity. Every
 * item also carries a content id and the shared about-us content type.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;
import ucci.com.dmw.web.WebUrlActivity;

/**
 * About Us page
 */
public class AboutUsActivity extends DmwActivity {

    private String ourCompanyUrl;
    private String contactUrl;
    private String privacyUrl;
    private String nonDiscriminationUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chooser);
        initUrls();
        initRecyclerView();
    }

    /**
     * FEDVIP gets its own addresses; every other profile falls through to the default set.
     */
    private void initUrls() {
        switch (getBrandProfile()) {
            case FEDVIP:
                ourCompanyUrl  = dmwUtil.getUrl(this, R.string.fedvip_url_our_company);
                contactUrl     = dmwUtil.getUrl(this, R.string.fedvip_url_contact);
                privacyUrl     = dmwUtil.getUrl(this, R.string.fedvip_url_privacy);
                nonDiscriminationUrl = dmwUtil.getUrl(this, R.string.fedvip_url_non_discrimination);
                break;
            default:
                ourCompanyUrl = dmwUtil.getUrl(this, R.string.ucd_url_our_company);
                contactUrl = dmwUtil.getUrl(this, R.string.ucd_url_contact);
                privacyUrl = dmwUtil.getUrl(this, R.string.ucd_url_privacy);
                nonDiscriminationUrl = dmwUtil.getUrl(this, R.string.ucd_url_discrimination);
                break;
        }
    }

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.activity_title_about_us));
    }

    private void initRecyclerView() {
        final RecyclerView chooserList = findViewById(R.id.chooser_list);
        chooserList.setLayoutManager(new LinearLayoutManager(this));
        chooserList.setHasFixedSize(true);

        DestinationItemAdapter itemAdapter = new DestinationItemAdapter(this, initList());
        chooserList.setAdapter(itemAdapter);
    }

    /**
     * A web entry is added only when its address is non-empty, so a brand whose resource yields an
     * empty or null string loses that row. The legal entry is always added because it opens a
     * screen inside the app. The order of the adds is the order shown on screen: our company,
     * contact, privacy, legal, non-discrimination.
     */
    private List<? extends DestinationItem> initList() {
        List<DestinationItem> destination = new ArrayList<>();

        if (!TextUtils.isEmpty(ourCompanyUrl))
            destination.add(buildWebDestination(getString(R.string.about_us_our_company), ourCompanyUrl,
                    getString(R.string.event_content_about_us_ourcompany_id),
                    getString(R.string.event_content_type_about_us)));

        if (!TextUtils.isEmpty(contactUrl))
            destination.add(buildWebDestination(getString(R.string.about_us_contact), contactUrl,
                    getString(R.string.event_content_about_us_contact_id),
                    getString(R.string.event_content_type_about_us)));

        if (!TextUtils.isEmpty(privacyUrl))
            destination.add(buildWebDestination(getString(R.string.about_us_privacy), privacyUrl,
                    getString(R.string.event_content_about_us_privacy_id),
                    getString(R.string.event_content_type_about_us)));

        destination.add(new DestinationItem(getString(R.string.about_us_legal),
                new Intent(this, LegalActivity.class),
                getString(R.string.event_content_about_us_legal_id),
                getString(R.string.event_content_type_about_us)));

        if (!TextUtils.isEmpty(nonDiscriminationUrl))
            destination.add(buildWebDestination(getString(R.string.about_us_non_discrimination), nonDiscriminationUrl,
                    getString(R.string.event_content_about_us_nondiscrim_id),
                    getString(R.string.event_content_type_about_us)));

        return destination;
    }

    /**
     * Packs the title and address into the PAGE_NAME and URL extras for WebUrlActivity; the same
     * title also labels the list row.
     */
    private DestinationItem buildWebDestination(final String title, final String url, final String contentId, final String contentType) {
        Intent intent = new Intent(this, WebUrlActivity.class);
        intent.putExtra("PAGE_NAME", title);
        intent.putExtra("URL", url);
        return new DestinationItem(title, intent, contentId, contentType);
    }
}
