package ucci.com.dmw.state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state: the brand profile and the find-a-dentist network code, kept across launches, and
 * whether the user is signed in, which the session timer sets.
 */
public class StateManager {

    private static final String PREFERENCES_NAME = "dmw_state";
    private static final String KEY_BRAND_PROFILE = "brand_profile";
    private static final String KEY_NETWORK_CODE = "network_code";

    private final SharedPreferences preferences;
    /**
     * Kept only in memory: every new process starts signed out.
     */
    private boolean userLoggedIn = false;

    public StateManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public BrandProfile getBrandProfile() {
        // With nothing stored, the result is DEFAULT. A stored name with no matching constant
        // makes valueOf throw IllegalArgumentException.
        return BrandProfile.valueOf(preferences.getString(KEY_BRAND_PROFILE, BrandProfile.DEFAULT.name()));
    }

    public void changeBrandProfile(BrandProfile brandProfile) {
        // apply() writes to disk later, but reads in this process see the new value at once.
        preferences.edit().putString(KEY_BRAND_PROFILE, brandProfile.name()).apply();
    }

    public boolean isUserLoggedIn() {
        return userLoggedIn;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
    }

    public String getNetworkCode() {
        // Null until a code has been set.
        return preferences.getString(KEY_NETWORK_CODE, null);
    }

    /**
     * A null code removes the stored one.
     */
    public void setNetworkCode(String networkCode) {
        preferences.edit().putString(KEY_NETWORK_CODE, networkCode).apply();
    }
}
