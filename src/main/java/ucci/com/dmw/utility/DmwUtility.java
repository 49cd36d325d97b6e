package ucci.com.dmw.utility;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the URLs of the app's pages from their string resources.
 */
public class DmwUtility {

    /**
     * The URL string resource; empty where a brand has no such page.
     */
    public String getUrl(Context context, int urlRes) {
        return context.getString(urlRes);
    }

    /**
     * The find-a-dentist URL, with the network code as its "network" parameter when there is one.
     */
    public String getFindADentistUrl(Context context, int urlRes, String networkCode) {
        String url = getUrl(context, urlRes);
        // Null and "" both count as no code, and the URL is returned just as the resource holds
        // it.
        if (TextUtils.isEmpty(networkCode)) {
            return url;
        }
        // The code is encoded and added after any existing query. For example, ".../find" with
        // code "A1" gives ".../find?network=A1".
        return Uri.parse(url).buildUpon().appendQueryParameter("network", networkCode).build().toString();
    }
}
