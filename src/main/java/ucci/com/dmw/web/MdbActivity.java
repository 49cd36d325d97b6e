package ucci.com.dmw.web;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;

import ucci.com.dmw.R;
import ucci.com.dmw.navigation.BottomNavigationItem;

/**
 * Hosts the benefits page and registers the AndroidPrinter bridge that the injected window.print
 * override calls.
 */
public class MdbActivity extends WebActivity {
    private WebView printWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webTitle.setText(getString(R.string.activity_title_mdb));

        WebView webView = getCurrentWebView();
        // The name must match the AndroidPrinter object used by the script from DmwWebViewClient.
        webView.addJavascriptInterface(new PrinterInterface(this), "AndroidPrinter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectNavigationIcon(BottomNavigationItem.MY_BENEFITS);
    }

    @Override
    protected String getUrlToLoad() {
        return dmwUtil.getUrl(this, R.string.ucd_url_mdb);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        CookieManager.getInstance().flush();
    }

    /**
     * Cookies are flushed on both pause and stop so the session is written to disk as soon as the
     * activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        CookieManager.getInstance().flush();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clean up print WebView
        if (printWebView != null) {
            printWebView.destroy();
            printWebView = null;
        }
    }

    private class PrinterInterface {
        Context mContext;

        PrinterInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void printCurrentPage() {
            // JavascriptInterface methods run on a WebView background thread, so WebView and print
            // calls are posted to the UI thread.
            runOnUiThread(() -> {
                WebView webView = getCurrentWebView(); 
                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                // Prints the visible page as it is, without any sanitizing.
                PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("Web Page Print");

                try {
                    printManager.print("Web Page Print", printAdapter, null);
                    Log.d("WebAppInterface", "Print job enqueued: Web Page Print");
                } catch (Exception e) {
                    Log.e("WebAppInterface", "Failed to enqueue print job: " + e.getMessage());
                    Toast.makeText(mContext, "Failed to start printing", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void printDocument(String htmlString) {
            try {
                runOnUiThread(() -> {
                    // Clean up existing print WebView if it exists
                    if (printWebView != null) {
                        printWebView.destroy();
                    }
                    
                    // Create new WebView just for printing
                    printWebView = buildWebView();
                    
                    // The current page URL is used as the base, so relative stylesheet and image
                    // paths in the sanitized HTML resolve against it.
                    String baseUrl = getCurrentWebView().getUrl();
                    String sanitizedHtml = sanitizeHtml(htmlString, baseUrl);
                    printWebView.loadDataWithBaseURL(
                            baseUrl,
                            sanitizedHtml,
                            "text/html",
                            "UTF-8",
                            null
                    );
                    
                    // Wait for content to load before printing
                    printWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Printing waits for onPageFinished so the adapter sees the loaded
                            // content, not an empty page.
                            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                            String jobName = getString(R.string.print_job_name);
                            PrintDocumentAdapter printAdapter = printWebView.createPrintDocumentAdapter(jobName);
                            printManager.print(jobName, printAdapter, null);
                        }
                    });
                });
            } catch (Exception e) {
                Log.e("PrinterInterface", "Error printing document: " + e.getMessage());
                Toast.makeText(mContext, R.string.print_error_message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Sanitizes HTML content by processing head and body separately
         * and filtering out unwanted elements.
         * 
         * @param input The HTML string to sanitize
         * @param baseUri The page's address, against which relative links are checked
         * @return Sanitized HTML string
         */
        private String sanitizeHtml(String input, String baseUri) {
            // The head keeps only stylesheet links and titles, and the body is cleaned with the
            // extended safelist. The format resource takes two string arguments, head then body.
            // On any exception the head is dropped and the whole input is cleaned with the plain
            // relaxed safelist and no base URI, which removes class attributes and relative links.
            try {
                // Parse the input HTML
                Document doc = Jsoup.parse(input);
                
                // Process head - keep only stylesheet links and title elements
                Element head = doc.head();
                removeUnsafeHeadElements(head);
                
                // Get sanitized head content
                String sanitizedHead = head.html();
                
                // Process body with jsoup safelist
                Safelist safelist = createBodySafelist();
                // Relative links in the body are checked against baseUri and then kept as written
                // because of preserveRelativeLinks.
                String sanitizedBody = Jsoup.clean(doc.body().html(), baseUri, safelist);
                return String.format(
                    getString(R.string.print_html_document_format),
                    sanitizedHead,
                    sanitizedBody
                );
            } catch (Exception e) {
                // If parsing fails, fall back to the whole input cleaned with the relaxed safelist
                return String.format(
                    getString(R.string.print_html_document_format),
                    "", 
                    Jsoup.clean(input, Safelist.relaxed())
                );
            }
        }

        /**
         * Removes every element from the head section except stylesheet links and title tags
         * 
         * @param head Element representing the head section
         */
        private void removeUnsafeHeadElements(Element head) {
            // Only direct children of head are examined. The contents of a kept element are left
            // as they are.
            List<Element> toRemove = new ArrayList<>();
            
            // Find elements to remove
            for (Element element : head.children()) {
                // Keep link tags with stylesheet rel and title tags
                if (("link".equalsIgnoreCase(element.tagName()) && 
                    "stylesheet".equalsIgnoreCase(element.attr("rel")))
                    || "title".equalsIgnoreCase(element.tagName())) {
                    continue;
                }
                
                toRemove.add(element);
            }
            
            // Remove the identified elements
            for (Element element : toRemove) {
                element.remove();
            }
        }

        /**
         * Relaxed safelist plus class on every tag, so rules from the kept stylesheets still match
         * in the printed copy.
         */
        private Safelist createBodySafelist() {
            Safelist safelist = Safelist.relaxed();

            // Define global attributes that can be used with all tags
            safelist.addAttributes(":all", "class");
            
            // Add 'relative' to the allowed protocols of img src.
            safelist.addProtocols("img", "src", "relative");
            
            // Keep relative links as written instead of resolving them.
            safelist.preserveRelativeLinks(true);

            return safelist;
        }
    }

    
}
