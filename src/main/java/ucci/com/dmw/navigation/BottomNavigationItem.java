/*
 * Maps each of the five bottom navigation entries to the resources selectNavigationIcon needs: the
 * unselected icon view to hide, the selected icon view to show, the label view to restyle, and the
 * string used as the label's content description once selected. Constructor arguments follow that
 * order. The selected icon ids match those tinted by BottomNavigationFragment.
 */
package ucci.com.dmw.navigation;

import ucci.com.dmw.R;

public enum BottomNavigationItem {
    MY_BENEFITS(R.id.nav_benefits_icon, R.id.nav_benefits_icon_selected, R.id.nav_my_benefits_text, R.string.nav_my_benefits_btn_selected),
    FIND_DENTIST(R.id.nav_find_dentist_icon, R.id.nav_find_dentist_icon_selected, R.id.nav_find_dentist_text, R.string.nav_find_a_dentist_btn_selected),
    WELLNESS(R.id.nav_wellness_icon, R.id.nav_wellness_icon_selected, R.id.nav_wellness_text, R.string.nav_wellness_btn_selected),
    EMERGENCY(R.id.nav_emergency_icon, R.id.nav_emergency_icon_selected, R.id.nav_emergency_text, R.string.nav_emergency_btn_selected),
    MORE(R.id.nav_more_icon, R.id.nav_more_icon_selected, R.id.nav_more_text, R.string.nav_more_btn_selected);

    public final int unselectedId;
    public final int selectedId;
    public final int descriptionId;
    public final int selectedDescriptionId;

    BottomNavigationItem(int unselectedId, int selectedId, int descriptionId, int selectedDescriptionId) {
        this.unselectedId = unselectedId;
        this.selectedId = selectedId;
        this.descriptionId = descriptionId;
        this.selectedDescriptionId = selectedDescriptionId;
    }
}
