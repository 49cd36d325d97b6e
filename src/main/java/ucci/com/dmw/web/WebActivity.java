package ucci.com.dmw.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ucci.com.dmw.DmwActivity;
import ucci.com.dmw.LayoutConfig;
import ucci.com.dmw.R;

/**
 * Base of the screens that show a web page: a title, a progress bar while a page loads, the
 * WebView and the bottom navigation. It is the listener of its pages' DmwWebViewClient.
 */
public abstract class WebActivity extends DmwActivity implements DmwWebViewClient.OnUrlLoadListener {

    protected TextView webTitle;
    private ProgressBar progressBar;
    private WebView currentWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up and the WebView is added.
        setContentView(R.layout.activity_web);

        webTitle = findViewById(R.id.webTitle);
        progressBar = findViewById(R.id.web_progress);

        // The WebView is built and added before the load, so the first page's callbacks find
        // progressBar already bound.
        currentWebView = buildWebView();
        ((ViewGroup) findViewById(R.id.web_container)).addView(currentWebView);
        // getUrlToLoad is read once, here. Subclasses set webTitle only after this onCreate
        // returns.
        currentWebView.loadUrl(getUrlToLoad());
    }

    /**
     * The title shows in webTitle, so the action bar keeps the app's.
     */
    @Override
    protected LayoutConfig buildLayoutConfig() {
        return new LayoutConfig(null);
    }

    protected abstract String getUrlToLoad();

    /**
     * A new WebView each call, with its links routed through a DmwWebViewClient of this screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected WebView buildWebView() {
        WebView webView = new WebView(this);
        // Both settings apply to every page this WebView opens, including links followed inside
        // it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client reports page events back to this screen, which is also passed as the Context,
        // and it gets the StateManager.
        webView.setWebViewClient(new DmwWebViewClient(this, this, stateManager));
        return webView;
    }

    protected WebView getCurrentWebView() {
        return currentWebView;
    }

    @Override
    public void onLoadStarted(String url) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadCommit(String url) {
        // Commit and finish both hide the bar, so whichever arrives first hides it.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadExternal(final Uri uri) {
        // The URI opens only on Continue. Cancel, back or an outside tap leaves the user on this
        // page.
        dialogUtil.showLeavingTheAppDialog(this, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, uri)));
    }

    @Override
    public void onInternetDisconnected(String url) {
        // Only a toast is shown; the page is not reloaded here.
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSslErrorCanceled() {
        // The bar is hidden here as well, alongside commit and finish.
        progressBar.setVisibility(View.GONE);
    }
}
