/*
 * DestinationItemAdapter variant for the profile-settings screen, inflating
 * item_profile_settings_destination with its label at destination_name. Its holder binds only the
 * label and destination. On tap it starts the destination at once, with no leaving-the-app dialog
 * whatever the item's external flag.
 */
package ucci.com.dmw.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

import ucci.com.dmw.R;
import ucci.com.dmw.utility.DialogUtility;

/**
 * The type Profile settings dest adapter.
 */
public class ProfileSettingsDestAdapter extends DestinationItemAdapter {
    private DialogUtility dialogUtil;

    /**
     * Instantiates a new Profile settings dest adapter.
     *
     * @param context  the context
     * @param items    the items
     * @param dialogUtility the dialogUtility
     */
    public ProfileSettingsDestAdapter(Context context, List<? extends DestinationItem> items, DialogUtility dialogUtility) {
        super(context, items);
        dialogUtil = dialogUtility;
    }

    @Override
    public ProfileSettingsDestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_settings_destination, parent, false);

        return new ProfileSettingsDestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ProfileSettingsDestinationViewHolder extends DestinationViewHolder implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
        /**
         * Becomes true on a touch and goes back to false at the next checked change.
         */
        private Boolean isTouched = false;

        public ProfileSettingsDestinationViewHolder(View view) {
            // The label lives at destination_name in this layout.
            super(view, view.findViewById(R.id.destination_name));

            view.setOnClickListener(this);
        }

        void bind(DestinationItem item) {

            labelView.setText(item.getLabel());
            destination = item.getDestination();
        }


        @Override
        public void onClick(View v) {

            if (destination != null) {
                v.getContext().startActivity(destination);
            }
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            isTouched = true;
            return false;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isTouched) {
                isTouched = false;
            }

        }

    }
}
