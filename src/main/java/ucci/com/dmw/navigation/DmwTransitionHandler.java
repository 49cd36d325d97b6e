/*
 * Chooses the window animation for activity changes through overridePendingTransition, using one
 * shared instance and a one-shot flag. Calling back or an override method sets the flag. The next
 * handleTransition call then clears the flag and does nothing, so the explicit choice is not
 * replaced. Otherwise handleTransition slides in from the right for activities that declare a
 * parent, and uses no animation for the others.
 */
package ucci.com.dmw.navigation;

import android.app.Activity;

import ucci.com.dmw.R;

public class DmwTransitionHandler {
    private static DmwTransitionHandler instance;
    /**
     * Stays set until one handleTransition call consumes it; several overrides in a row still skip
     * only one call.
     */
    private boolean isTransitionHandled = false;

    private DmwTransitionHandler() {
    }

    public static DmwTransitionHandler getInstance() {
        if (instance == null) {
            instance = new DmwTransitionHandler();
        }

        return instance;
    }

    public void handleTransition(Activity activity) {
        if (isTransitionHandled) {
            isTransitionHandled = false;
            return;
        }

        // Non-null when the activity declares a parent activity, so child screens slide in and
        // top-level screens switch without animation.
        if (activity.getParentActivityIntent() != null) {
            slideInRight(activity);
        } else {
            standardTransition(activity);
        }
    }

    public void back(Activity activity) {
        isTransitionHandled = true;

        if (activity.getParentActivityIntent() != null) {
            slideOutRight(activity);
        } else {
            standardTransition(activity);
        }
    }

    public void slideOutOverride(Activity activity) {
        isTransitionHandled = true;
        slideOutRight(activity);
    }

    public void slideInOverride(Activity activity) {
        isTransitionHandled = true;
        slideInRight(activity);
    }

    public void standardOverride(Activity activity) {
        isTransitionHandled = true;
        standardTransition(activity);
    }

    private void slideOutRight(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void slideInRight(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void standardTransition(Activity activity) {
        // Zero for both resources means no enter or exit animation.
        activity.overridePendingTransition(0, 0);
    }
}
