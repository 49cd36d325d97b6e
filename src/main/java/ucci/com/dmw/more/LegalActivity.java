/*
 * Screen listing legal links (disclaimers, fraud, integrity, language help) for the current brand
 * profile. onCreate first fills the four URL fields from brand-specific string resources and then
 * builds the list from them, so initUrls must run before initRecyclerView. Each non-empty URL
 * becomes a DestinationItem shown by a DestinationItemAdapter. PDF links open in an outside app
 * behind the leaving-the-app dialog, and other links open in WebUrlActivity.
 */
package ucci.com.dmw.more;

import android.content.Intent;
import android.net.Uri;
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

public class LegalActivity extends DmwActivity {

    /**
     * Filled by initUrls and read by initList; a null or empty value means the row is left out.
     */
    private String disclaimersUrl;
    private String fraudUrl;
    private String integrityUrl;
    private String languageHelpUrl;

    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(getString(R.string.activity_title_legal));
    }


    // Life cycle functions

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_chooser);

        initUrls();
        initRecyclerView();
    }


    // Life cycle helpers

    // Helper to initialize the web urls per brandProfile
    private void initUrls() {
        // FEDVIP has its own URLs; UCD and every other profile fall through to the UCD set.
        switch (getBrandProfile()) {
            case FEDVIP:
                disclaimersUrl = dmwUtil.getUrl(this, R.string.fedvip_url_disclaimers);
                fraudUrl = dmwUtil.getUrl(this, R.string.fedvip_url_fraud);
                integrityUrl = dmwUtil.getUrl(this, R.string.fedvip_url_integrity);
                languageHelpUrl = dmwUtil.getUrl(this, R.string.fedvip_url_language_help);
                break;

            case UCD:
            default:
                disclaimersUrl = dmwUtil.getUrl(this, R.string.ucd_url_disclaimers);
                fraudUrl = dmwUtil.getUrl(this, R.string.ucd_url_fraud);
                integrityUrl = dmwUtil.getUrl(this, R.string.ucd_url_integrity);
                languageHelpUrl = dmwUtil.getUrl(this, R.string.ucd_url_language_help);
                break;
        }
    }

    // Helper to initialize the recycler view for legal resources
    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.chooser_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new DestinationItemAdapter(this, initList()));
    }

    /**
     * Rows appear in a fixed order, and each is skipped when its URL is null or empty, since
     * TextUtils.isEmpty tests both; an empty fraud URL, say, leaves three rows, all sharing the
     * legal content type.
     */
    private List<? extends DestinationItem> initList() {
        List<DestinationItem> list = new ArrayList<>();

        if(!TextUtils.isEmpty(disclaimersUrl))
            list.add(buildWebDestination(
                    getString(R.string.legal_disclaimers),
                    disclaimersUrl,
                    getString(R.string.event_content_legal_disclaimers_id),
                    getString(R.string.event_content_type_legal)
            ));

        if(!TextUtils.isEmpty(fraudUrl))
            list.add(buildWebDestination(
                    getString(R.string.legal_fraud),
                    fraudUrl,
                    getString(R.string.event_content_legal_fraud_id),
                    getString(R.string.event_content_type_legal)
            ));

        if(!TextUtils.isEmpty(integrityUrl))
            list.add(buildWebDestination(
                    getString(R.string.legal_integrity),
                    integrityUrl,
                    getString(R.string.event_content_legal_integrity_id),
                    getString(R.string.event_content_type_legal)
            ));

        if(!TextUtils.isEmpty(languageHelpUrl))
            list.add(buildWebDestination(
                    getString(R.string.legal_language_help),
                    languageHelpUrl,
                    getString(R.string.event_content_legal_langhelp_id),
                    getString(R.string.event_content_type_legal)
            ));

        return list;
    }


    /**
     * Chooses between an outside viewer and the in-app web screen from the URL text alone.
     */
    private DestinationItem buildWebDestination(String name, String url, String id, String type) {
        Intent intent;
        boolean isExternal = false;
        // Any URL containing .pdf anywhere, including inside a query string, takes this branch.
        if(url.contains(".pdf")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "text/html");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Marks the row external so DestinationItemAdapter shows the leaving-the-app dialog
            // before starting the viewer.
            isExternal = true;
        } else {
            intent = new Intent(this, WebUrlActivity.class);

            // These extra keys match the ones MoreActivity uses for its feedback page.
            intent.putExtra("PAGE_NAME", name);
            intent.putExtra("URL", url);
        }

        return new DestinationItem(name, intent, id, type, isExternal);
    }
}
