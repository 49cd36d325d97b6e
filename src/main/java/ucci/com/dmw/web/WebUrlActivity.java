package ucci.com.dmw.web;

import android.os.Bundle;

/**
 * Any web page: its title comes from the "PAGE_NAME" extra and its address from "URL".
 */
public class WebUrlActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "PAGE_NAME" extra the title is null, and the TextView shows nothing.
        webTitle.setText(getIntent().getStringExtra("PAGE_NAME"));
    }

    @Override
    protected String getUrlToLoad() {
        // Called from WebActivity.onCreate, before this class's onCreate sets the title.
        return getIntent().getStringExtra("URL");
    }
}
