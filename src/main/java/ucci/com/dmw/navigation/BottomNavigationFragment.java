/*
 * Builds the bottom navigation bar. When the view is created, each of five buttons is wired to an
 * Intent for its screen, and the five selected-state icons are tinted with the brand's primary
 * color. A click starts the target activity as a fresh task and tells DmwTransitionHandler that
 * the transition was already set, so it is not applied again. The hosting screen calls
 * selectNavigationIcon with a BottomNavigationItem to swap that entry's icon to its selected form
 * and restyle its label.
 */
package ucci.com.dmw.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ucci.com.dmw.DmwFragment;
import ucci.com.dmw.R;
import ucci.com.dmw.more.MoreActivity;
import ucci.com.dmw.web.EmergencyActivity;
import ucci.com.dmw.web.FindDentistActivity;
import ucci.com.dmw.web.MdbActivity;
import ucci.com.dmw.web.WellnessActivity;

public class BottomNavigationFragment extends DmwFragment {

    private static final String TAG = "BottomNavigationFragmen";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_bottom_navigation;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached before the tinting, so the buttons work even if tinting throws
        // and is skipped below.
        addOnClickListeners(view);

        // colorPrimary is a color resource id, not a color value; ContextCompat resolves it to an
        // ARGB int against the activity.
        int colorPrimary = stateManager.getBrandProfile().colorPrimary;
        final int currentColor = ContextCompat.getColor(getActivity(), colorPrimary);
        // getView() is used rather than the view parameter; if any lookup or cast throws, the
        // exception is only logged, and icons after the failing one keep their default color.
        try {

            ((ImageView) getView().findViewById(R.id.nav_benefits_icon_selected)).setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) getView().findViewById(R.id.nav_find_dentist_icon_selected)).setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) getView().findViewById(R.id.nav_wellness_icon_selected)).setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) getView().findViewById(R.id.nav_emergency_icon_selected)).setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) getView().findViewById(R.id.nav_more_icon_selected)).setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Null pointer exception occurred while calling findViewById from the getView() method");
        }
    }

    /**
     * Each menu method is called once here, so each button keeps and reuses the same Intent for
     * every click; a subclass override that returns null leaves that button doing nothing.
     */
    private void addOnClickListeners(final View view) {
        addOnClickListener(view, R.id.nav_benefits, menuBenefits());
        addOnClickListener(view, R.id.nav_find_dentist, menuFindDentist());
        addOnClickListener(view, R.id.nav_wellness, menuWellness());
        addOnClickListener(view, R.id.nav_emergency, menuEmergency());
        addOnClickListener(view, R.id.nav_more, menuMore());
    }

    private void addOnClickListener(final View view, final int viewId, final Intent intent) {
        view.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                launchIntent(intent);
            }
        });
    }

    protected void launchIntent(final Intent intent) {
        if (intent != null) {
            final Activity activity = getActivity();
            // NEW_TASK together with CLEAR_TASK removes the current task's activities, so the new
            // screen becomes the root and back does not return to the previous tab.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Applies no animation and sets the handler's one-shot flag, so the next
            // handleTransition call is skipped.
            DmwTransitionHandler.getInstance().standardOverride(activity);
        }
    }

    protected Intent menuBenefits() {
        return new Intent(getActivity(), MdbActivity.class);
    }

    protected Intent menuFindDentist() {
        return new Intent(getActivity(), FindDentistActivity.class);
    }

    protected Intent menuWellness() {
        return new Intent(getActivity(), WellnessActivity.class);
    }

    protected Intent menuEmergency() {
        return new Intent(getActivity(), EmergencyActivity.class);
    }

    protected Intent menuMore() {
        return new Intent(getActivity(), MoreActivity.class);
    }

    /**
     * Only marks the given item; other items are not reset here, and nothing happens when the
     * fragment has no view yet or any longer.
     */
    public void selectNavigationIcon(final BottomNavigationItem item) {
        final View view = getView();

        if (view != null) {
            view.findViewById(item.unselectedId).setVisibility(View.GONE);
            view.findViewById(item.selectedId).setVisibility(View.VISIBLE);
            final TextView description = view.findViewById(item.descriptionId);
            // The label's content description switches to the selected string, so screen readers
            // announce the selected state.
            description.setContentDescription(getString(item.selectedDescriptionId));
            description.setTextAppearance(getActivity(), R.style.BottomNavTextSelected);
        }
    }
}
