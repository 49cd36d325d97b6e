/*
 * Steers the navigation, requests and page-load events of a WebView hosted in an Activity. Each
 * clicked link goes through processExternalUri, whose checks run in a fixed order: off-domain and
 * mailto links go to the listener, tel: links open the dialer, PDFs download through
 * DownloadManager with the WebView's cookies, and the find-a-dentist or enrollment summary links
 * start their activity unless it is already the host. Requests to the survey domain get an empty
 * HTML body, and main-frame ones are redirected to the survey URL. After each page finishes, the
 * client flushes cookies, starts or stops TimerService around the login page, injects window.print
 * and window.close overrides, and then notifies the listener.
 */
package ucci.com.dmw.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;

import ucci.com.dmw.R;
import ucci.com.dmw.state.StateManager;
import ucci.com.dmw.state.timeout.TimerService;

public class DmwWebViewClient extends WebViewClient {
    /**
     * Matched as a substring of each finished URL. A URL containing it resets hasPassedLoginPage
     * and stops TimerService.
     */
    private static final String LOGIN_PAGE = "auth.unitedconcordia.com/home";
    private static final String TAG = "DmwWebViewClient";
    /**
     * Read on every SSL error: when true the handler proceeds at once, otherwise the error dialog
     * is shown.
     */
    private boolean sslErrorBypassed = false;
    /**
     * Stays false until the first finished page outside the login page. It gates startService so
     * that TimerService is started once per pass beyond login, not on every page, and it is
     * cleared again whenever the login page finishes loading.
     */
    private boolean hasPassedLoginPage = false;
    private static final int STORAGE_PERMISSION_CODE = 100;
    /**
     * Used for resources, dialogs, toasts and starting activities and services. Its runtime type
     * (WebActivity, FindDentistActivity, MdbActivity) also selects branches in the routing code.
     */
    private Activity context;
    private final OnUrlLoadListener loadListener;
    private final StateManager stateManager;

    public DmwWebViewClient(@NonNull Activity context,  @NonNull DmwWebViewClient.OnUrlLoadListener loadListener, @NonNull StateManager stateManager) {
        this.context = context;
        this.loadListener = loadListener;
        this.stateManager = stateManager;
    }

    /*
     * This is a pass-thru for all links clicked within the application
     * Decide if it is processed within this view, or sent to another view
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        try {
            // Returning true tells the WebView this client handled the URL and it must not load
            // it. Returning false lets the WebView load it normally.
            return processExternalUri(view, url);
        } catch (MalformedURLException e) {
            // processExternalUri declares a checked MalformedURLException, which this override
            // cannot throw, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    // Intercept opinionlab and redirect user that to survey first.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // This is a substring test on the full URL, so the survey domain appearing anywhere in it,
        // including the query string, triggers interception.
        if(url.contains(context.getString(R.string.opinionlab_domain))) {
            Log.d("WebView", "Intercepting: " + url);

            // shouldInterceptRequest is called off the UI thread, so the redirect is posted with
            // runOnUiThread. Only main-frame requests redirect; subresources from the domain are
            // just blanked.
            if(context instanceof WebActivity && request.isForMainFrame()) {
                final WebActivity webActivity = (WebActivity) context;
                webActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webActivity.onLoadExternal(Uri.parse(context.getString(R.string.opinionlab_survey_url)));
                    }
                });
            }

            // Every intercepted request gets an empty text/html body instead of the network
            // response, whether it is a main frame or not.
            return new WebResourceResponse(
                    "text/html",
                    "UTF-8",
                    new ByteArrayInputStream("".getBytes())
            );
        }
        else
            return super.shouldInterceptRequest(view, request);
    }

    /**
     * Order matters. mailto and unsupported hosts are tested first, so later branches only see
     * in-app hosts. For example, tel:123 has a null host, which isSupportedDomain accepts, so it
     * falls through to the dialer branch. A PDF URL that also contains the find_dentist text is
     * downloaded rather than opened.
     */
    protected boolean processExternalUri(WebView view, Uri uri) throws MalformedURLException {
        if (isUriProcessedByExternal(uri)) {
            loadListener.onLoadExternal(uri);
            return true;
        }

        if(uri.toString().startsWith("tel:")) {
            // Open the phone dialer with the number
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
            return true;
        }

        // PDF links are downloaded through the Download Manager with the session cookie
        if(isPdfUrl(uri.toString())) {
            downloadPdf(view, uri.toString());
            return true;
        }

        if(uri.toString().contains(context.getString(R.string.find_dentist))
                && !(context instanceof FindDentistActivity)) {
            // We want to avoid the possibility of there being more than one find a dentist in our activity stack. So we will handle it here even though we can handle any embedded url in the webview component
            Intent intent = new Intent(context, FindDentistActivity.class);
            // getQueryParameter gives null when the link has no network parameter, and that null
            // is stored too. FindDentistActivity reads this value back in getUrlToLoad when it
            // builds its URL.
            stateManager.setNetworkCode(uri.getQueryParameter("network"));
            context.startActivity(intent);
            return true;
        }

        // Open the enrollment summary in the MdbActivity
        if(uri.toString().contains(context.getString(R.string.enrollment_summary))
                && !(context instanceof MdbActivity)
        ) {
            Intent intent = new Intent(context, MdbActivity.class);
            context.startActivity(intent);
            return true;
        }

        // No rule matched, so the WebView loads the URL itself.
        return false;
    }

    /*
     * The criteria determines whether or not we process the given uri with this web client, or process it with an activity declared in the manifest with an intent-filter that will respond (may be default browser app, or 3rd party app or our app)
     */
    public static boolean isUriProcessedByExternal(Uri uri) {
        Log.v(TAG, uri.toString());

        // A null host, as with tel: and other opaque URIs, counts as supported, so only mailto and
        // hosts outside DmwWebViewDomain go external. For example, a link whose host is not under
        // any listed domain returns true here.
        return uri == null
            || (uri.toString() != null && uri.toString().startsWith("mailto:"))
            || !isHostProcessedByWebClient(uri.getHost())
            ;
    }

    protected static boolean isHostProcessedByWebClient(String host) {
        return DmwWebViewDomain.isSupportedDomain (host);
    }

    /**
     * Callbacks for the page load lifecycle (LoadStarted, LoadCommit and LoadFinished), external links, lost connectivity and canceled SSL errors.
     */
    public interface OnUrlLoadListener {
        void onLoadStarted(@NonNull String url);

        void onLoadCommit(@NonNull String url);

        void onLoadFinished(@NonNull String url);

        void onLoadExternal(@NonNull Uri uri);

        void onInternetDisconnected(@NonNull String url);

        void onSslErrorCanceled();
    }

    // Overridden methods.
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Always resends the POST data on a reload without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The listener is notified after the platform handler has run, with the URL as reported.
        loadListener.onLoadStarted(url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        // Fires when the new page's content first becomes visible, which is earlier than
        // onPageFinished.
        loadListener.onLoadCommit(url);
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Log.d("DmwWebviewClient", "**Handling SSL Error, sslerrorbypassed: "+sslErrorBypassed);
        if(!sslErrorBypassed) {
            String message = getSslErrorMessage(error);

            // The dialog is not cancelable, so the handler stays pending until the user presses a
            // button.
            new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.ssl_cert_error))
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.cancel),
                    (dialog, which) -> {
                        // Cancel aborts this load, and the listener is told so that it can react
                        // to the abandoned page.
                        handler.cancel();
                        loadListener.onSslErrorCanceled();
                    }
                )
                .setPositiveButton(context.getString(R.string.continue_text),
                    (dialog, which) -> {
                        sslErrorBypassed = false;
                        handler.cancel();
                        loadListener.onSslErrorCanceled();
                    }
                )
                .show();
        } else {
            handler.proceed();
        }
    }
    
    private String getSslErrorMessage(SslError sslError) {
        // The generic title string is the starting value, so any primary error not listed below
        // keeps it.
        String message = context.getString(R.string.ssl_cert_error);

        // For example, SSL_EXPIRED maps to the expired message, while SSL_NOTYETVALID, SSL_INVALID
        // and SSL_MAX_ERROR all share the invalid message.
        switch(sslError.getPrimaryError()) {
            case SslError.SSL_EXPIRED:
                message = context.getString(R.string.ssl_cert_error_expired);
                break;
            case SslError.SSL_IDMISMATCH:
                message = context.getString(R.string.ssl_cert_error_id_mismatch);
                break;
            case SslError.SSL_UNTRUSTED:
                message = context.getString(R.string.ssl_cert_error_untrusted);
                break;
            case SslError.SSL_DATE_INVALID:
                message = context.getString(R.string.ssl_cert_error_date_invalid);
                break;
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_INVALID:
            case SslError.SSL_MAX_ERROR:
                message = context.getString(R.string.ssl_cert_error_invalid);
                break;
            default:
        }
        
        return message;
    }

    /*
     * Downloads the PDF through the Download Manager, passing along the WebView's cookies for the URL
     */
    private void downloadPdf(WebView view, String url) {
        // Add URL validation
        if (url == null || url.isEmpty()) {
            Log.e("Download", "Failed to download PDF: URL is null or empty");
            Toast.makeText(context, "Cannot download: Invalid URL", Toast.LENGTH_SHORT).show();
            return;
        }

        // Validate URL format
        Uri uri = Uri.parse(url);
        // DownloadManager.Request accepts only http and https URIs, so any other scheme is stopped
        // here with a toast instead of failing in the constructor.
        if (uri.getScheme() == null || (!uri.getScheme().equals("http") && !uri.getScheme().equals("https"))) {
            Log.e("Download", "Failed to download PDF: Invalid URL scheme: " + url);
            Toast.makeText(context, "Cannot download: Invalid URL format", Toast.LENGTH_SHORT).show();
            return;
        }

        // DownloadManager does not share the WebView's cookie store, so the session cookies for
        // this URL are copied into a header. This lets authenticated endpoints serve the file.
        String cookies = CookieManager.getInstance().getCookie(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        // The MIME type is forced because URLs matched through the certificate controller need not
        // end in .pdf.
        request.setMimeType("application/pdf");
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        request.addRequestHeader("Accept", "*/*");
        request.addRequestHeader("Cookie", cookies);
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Filename extraction
        String contentDisposition = null;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        // contentDisposition is null, so the name is guessed from the URL and extension alone.
        String finalFilename = URLUtil.guessFileName(url, contentDisposition, fileExtension);

        // Validate filename
        if (finalFilename == null || finalFilename.isEmpty()) {
            // The timestamp fallback keeps repeated fallback downloads from colliding on the same
            // name.
            finalFilename = "download_" + System.currentTimeMillis() + ".pdf";
            Log.w("Download", "Could not determine filename from URL, using: " + finalFilename);
        } else if (!finalFilename.toLowerCase().endsWith(".pdf")) {
            // Ensure PDF extension
            int lastDot = finalFilename.lastIndexOf('.');
            // The last extension is replaced with .pdf. For example, certificate.bin becomes
            // certificate.pdf and report becomes report.pdf, while .hidden (dot at index 0) is
            // kept whole as .hidden.pdf.
            if (lastDot > 0) {
                finalFilename = finalFilename.substring(0, lastDot);
            }
            finalFilename += ".pdf";
        }

        // The file is saved under the public Downloads directory, using the name computed above.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, finalFilename);

        // Get download manager with null check
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            Log.e("Download", "Failed to download PDF: Download Manager not available");
            Toast.makeText(context, "Download Manager not available", Toast.LENGTH_SHORT).show();
            return;
        }

        // enqueue hands the request to the system service and returns an id. The transfer itself
        // continues outside this client.
        long downloadId = manager.enqueue(request);

        // Check if download was successfully enqueued
        if (downloadId == -1) {
            Log.e("Download", "Failed to enqueue download request");
            Toast.makeText(context, "Failed to start download", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(context, "Downloading PDF...", Toast.LENGTH_SHORT).show();
        Log.d("Download", "Download started with ID: " + downloadId);
    }

    /**
     * Helper method to register the broadcast receiver with appropriate flags based on API level
     */
    private void registerReceiver(BroadcastReceiver receiver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API level 33+ (Android 13+)
            context.registerReceiver(receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED);
        } else {
            // Legacy API levels
            context.registerReceiver(receiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Helper method to translate download failure reason codes into readable messages
     */
    private String getDownloadFailReason(int reason) {
        switch (reason) {
            case DownloadManager.ERROR_CANNOT_RESUME:
                return "Cannot resume download";
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                return "Storage device not found";
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                return "File already exists";
            case DownloadManager.ERROR_FILE_ERROR:
                return "File error";
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                return "Network data error";
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                return "Insufficient storage space";
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                return "Too many redirects";
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                return "Unhandled HTTP code";
            default:
                return "Unknown error";
        }
    }

    /**
     * Helper method to translate download pause reason codes into readable messages
     */
    private String getDownloadPauseReason(int reason) {
        switch (reason) {
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                return "Waiting for WiFi";
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                return "Waiting for network connection";
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                return "Waiting to retry";
            default:
                return "Unknown reason";
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only these three network error descriptions count as lost connectivity, and they report
        // failingUrl to the listener. Every error, including these, still reaches super.
        if((description != null && "net::ERR_INTERNET_DISCONNECTED".equals(description))
            || "net::ERR_NAME_NOT_RESOLVED".equals(description)
            || "net::ERR_ADDRESS_UNREACHABLE".equals(description)
        ) {
            loadListener.onInternetDisconnected(failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, null);
        // Cookies are written to persistent storage after every page, so session cookies survive
        // the process being stopped.
        CookieManager.getInstance().flush();
        
        // This is going to be executed on the enrollment-summary page
        if (url.contains(context.getString(R.string.enrollment_summary))) {
            // This runs asynchronously. The code found on the page reaches StateManager later,
            // ready for a FindDentistActivity started afterwards.
            searchForDentistLinkAndExtractNetworkCode(view, url);
        }

        // Stop the session timer on the login page, start it once past it
        if(url.contains(LOGIN_PAGE)){
            hasPassedLoginPage = false;
            context.stopService(new Intent(context, TimerService.class));
        }
        else if (!hasPassedLoginPage) {
            hasPassedLoginPage = true;
            context.startService(new Intent(context, TimerService.class));
        }
        // Override window.print() 
        overrideWindowPrint(view);
        // Both overrides are injected again after every finished page, because a navigation
        // creates a fresh JavaScript window without them.
        overrideWindowClose(view);
        // The listener is called last, after cookies, the timer and the script overrides are
        // handled.
        loadListener.onLoadFinished(url);
    }
    
    private void searchForDentistLinkAndExtractNetworkCode(WebView view, String url) {
        // JavaScript that searches for the first link whose href contains "find-a-dentist/" and "network=" and returns its network parameter.
        String findDentistJsSnippet = 
            "(function() {" +
            "var links = document.querySelectorAll('a[href*=\"find-a-dentist/\"][href*=\"network=\"]');" +
            "if (links.length > 0) {" +
            "var href = links[0].href;" +
            "var urlParams = new URLSearchParams(href.split('?')[1]);" +
            "var networkCode = urlParams.get('network');" +
            "if (networkCode) {" +
            "return networkCode;" +
            "}" +
            "}" +
            "return null;" +
            "})();";
        
        view.evaluateJavascript(findDentistJsSnippet, result -> {
            // evaluateJavascript returns the result JSON-encoded, so a JavaScript null arrives as
            // the text null and a string arrives quoted. For example, "ABC" becomes ABC after the
            // quotes are stripped below.
            if (result == null || result.equals("null") || result.equals("\"null\"")) {
                Log.d(TAG, "No FAD network code found");
                return;
            }
            
            // Remove quotes from result
            String networkId = result.replace("\"", "").trim();
            Log.d(TAG, "Found networkCode: " + networkId);
            
            // Store the network ID using StateManager
            stateManager.setNetworkCode(networkId);
        });
    }
    
    private void overrideWindowPrint(WebView view) {
        String printOverrideJs =
            "(function() {" +
            "var style = document.createElement('style');" +
            "style.innerHTML = '@page { margin: 1in; }';"+
            "document.head.appendChild(style);" +
            "window.print = function() { " +
            "try { " +
            "AndroidPrinter.printCurrentPage(); " +
            "} catch(e) { " +
            "console.error('Print failed:', e); " +
            "} " +
            "};" +
            "})();";

        // The callback is null because the script's result is not needed.
        view.evaluateJavascript(printOverrideJs, null);
    }
    
    // window.close() goes back in history, or to the benefits page when there is no history
    private void overrideWindowClose(WebView view) {
        // The benefits URL is spliced into the script as a single-quoted JavaScript literal. For
        // example, with history length 1 there is nothing to go back to, so close() navigates to
        // that URL.
        String closeOverrideJs =
            "window.close = function() {" +
            "if (window.history.length > 1) {" +
            "window.history.back();" +
            "} else {" +
            "window.location.href = '" + context.getString(R.string.ucd_url_mdb) + "';" +
            "}" +
            "};";
        view.evaluateJavascript(closeOverrideJs, null);
    }

    /**
     * This is a case-sensitive suffix test on the whole URL. For example, /plan.pdf matches, while
     * /plan.pdf?v=2 qualifies only if it contains the benefit certificate controller text.
     */
    private boolean isPdfUrl(String url) {
        return url.endsWith(".pdf")
            || url.contains(context.getString(R.string.benefit_cert_file_controller))
        ;
    }

}
