/*
 * Tests internet reachability on an AsyncTask background thread. It first checks for an active
 * network and, only if one exists, opens an HTTPS request to URL_TO_PING, counting HTTP 200 as
 * connected. hasActiveInternetConnection blocks the calling thread until the task finishes or
 * times out. An I/O error, interruption or task failure gives false.
 */
package ucci.com.dmw.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

public class NetworkUtility
{
    private static final String TAG = "ContentValues";

    private final String URL_TO_PING = "https://www.google.com";

    private final Context context;

    /**
     * Reads the outer class's context; the strings passed to execute are ignored.
     */
    private class PingNetworkOperation extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Only checks that an active network exists; the HTTPS request decides actual
            // reachability.
            if (isNetworkAvailable(context))
            {
                return pingHttps();
            }
            else
            {
                Log.d(TAG, "No network available!");
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }

    public NetworkUtility(Context context)
    {
        this.context = context;
    }

    public boolean hasActiveInternetConnection()
    {
        // Stays false when get() throws, so failures report no connection.
        Boolean result = false;
        try
        {
            // get() waits for the task, whose connect and read timeouts bound the wait.
            result = new PingNetworkOperation().execute("").get();
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
            result = false;
        }
        catch (ExecutionException ee)
        {
            ee.printStackTrace();
            result = false;
        }
        return result;
    }

    private Boolean pingHttps() {
        Boolean result = false;
        try {
            HttpsURLConnection urlConnection = (HttpsURLConnection) (new URL(URL_TO_PING).openConnection());
            urlConnection.setRequestProperty("User-Agent", "Test");
            urlConnection.setRequestProperty("Connection", "close");
            // 1500 ms applies to connecting and to reading the response.
            urlConnection.setConnectTimeout(1500);
            urlConnection.setReadTimeout(1500);
            urlConnection.connect();
            // Only 200 counts as connected; any other status code, for example 404, gives false.
            result = (urlConnection.getResponseCode() == HttpsURLConnection.HTTP_OK);
            urlConnection.disconnect();
            Log.d(TAG, "The result is: " + result);
        } catch (IOException e) {
            // A timeout surfaces as an IOException, so a request slower than 1500 ms gives false.
            Log.d(TAG, "Error checking internet connection", e);
        }
        return result;
    }

    /**
     * A non-null NetworkInfo is enough here; its connected state is not checked.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }
}
