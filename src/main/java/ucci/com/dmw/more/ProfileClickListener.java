/*
 * Callback given the brand profile of a row tapped in ProfileAdapter.
 */
package ucci.com.dmw.more;

import ucci.com.dmw.state.BrandProfile;

public interface ProfileClickListener{
     void onProfileClick(final BrandProfile profile);
}
