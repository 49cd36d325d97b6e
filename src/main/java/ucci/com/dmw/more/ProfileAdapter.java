/*
 * Lists brand profiles as plain label rows from item_simple and reports a tapped row's
 * BrandProfile to the ProfileClickListener passed in. bind sets the row text and an accessibility
 * description chosen per profile, and remembers the profile for onClick.
 */
package ucci.com.dmw.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ucci.com.dmw.R;
import ucci.com.dmw.state.BrandProfile;

/**
 * Adapter used to show a {@link List} of {@link ProfileListItem}.
 */
class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

    @NonNull
    private final ProfileClickListener handler;

    /**
     * Used only to look up the per-profile content-description strings.
     */
    private final Context context;

    @NonNull
    private final List<ProfileListItem> profileListItems;

    public ProfileAdapter(@NonNull final ProfileClickListener handler,
                          @NonNull final List<ProfileListItem> profileListItems,
                          Context context) {
        this.handler = handler;
        this.profileListItems = profileListItems;
        this.context = context;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProfileViewHolder holder, final int position) {
        holder.bind(profileListItems.get(position));
    }

    @Override
    public int getItemCount() {
        return profileListItems.size();
    }

    /**
     * Profile list item view holder.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameView;
        private BrandProfile brandProfile;

        public ProfileViewHolder(final View view) {
            super(view);

            nameView = view.findViewById(R.id.simple_item_label);
            view.setOnClickListener(this);
        }

        /**
         * Every item needs a non-null brand profile, since switching on a null enum value throws
         * NullPointerException.
         */
        void bind(final ProfileListItem item) {
            nameView.setText(item.getName());

            // Only UCD, MARYLAND and FEDVIP set a description; a profile outside these keeps
            // whatever description the recycled view last had.
            switch (item.getBrandProfile()) {
                case UCD:
                    nameView.setContentDescription(context.getResources().
                            getString(R.string.ucd_profile_item));
                    break;
                case MARYLAND:
                    nameView.setContentDescription(context.getResources().
                            getString(R.string.maryland_profile_item));
                    break;
                // As the last case it needs no break.
                case FEDVIP:
                    nameView.setContentDescription(context.getResources().
                            getString(R.string.fedvip_profile_item));
            }
            // Stored so onClick reports the profile of the row currently bound, not the one the
            // holder was first created for.
            brandProfile = item.getBrandProfile();
        }

        @Override
        public void onClick(final View view) {
            // The handler receives the profile and decides what selecting it does.
            handler.onProfileClick(brandProfile);
        }
    }
}
