/*
 * Pairs a display name with a brand profile for a ProfileAdapter row.
 */
package ucci.com.dmw.more;

import ucci.com.dmw.state.BrandProfile;

class ProfileListItem {

    private String name;
    private BrandProfile brandProfile;

    public ProfileListItem() {}

    /**
     * Leaves the profile null, which ProfileAdapter.bind cannot switch on.
     */
    public ProfileListItem(String name) {
        this.name = name;
    }

    /**
     * Takes the name from the profile's toString(), so a null profile throws here.
     */
    public ProfileListItem(BrandProfile brandProfile) {
        name = brandProfile.toString();
        this.brandProfile = brandProfile;
    }

    public ProfileListItem(String name, BrandProfile brandProfile) {
        this.name = name;
        this.brandProfile = brandProfile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BrandProfile getBrandProfile() {
        return brandProfile;
    }
}
