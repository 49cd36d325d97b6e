/*
 * Shows DestinationItem rows in a RecyclerView, each a single label from item_simple, and starts
 * the row's Intent on tap. onBindViewHolder hands the item at a position to the holder's bind,
 * which copies label, destination, external flag and content fields into the holder; onClick then
 * reads only those copies. Subclasses reuse the holder through its two-argument constructor and
 * showLeavingTheAppWarning.
 */
package ucci.com.dmw.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ucci.com.dmw.R;
import ucci.com.dmw.utility.DialogUtility;

public class DestinationItemAdapter extends RecyclerView.Adapter<DestinationItemAdapter.DestinationViewHolder> {

    protected Context context;
    /**
     * The caller's list is kept by reference, not copied, so later edits to it need the usual
     * RecyclerView notify calls to show.
     */
    protected final List<? extends DestinationItem> items;

    public DestinationItemAdapter(Context context, List<? extends DestinationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple, parent, false);

        return new DestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class DestinationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected final TextView labelView;

        protected Intent destination;
        protected boolean isExternal;

        protected String contentId;
        protected String contentType;

        public DestinationViewHolder(View view) {
            super(view);

            labelView = view.findViewById(R.id.simple_item_label);
            view.setOnClickListener(this);
        }

        /**
         * Lets subclasses whose layouts keep the label under a different id pass the label view in
         * directly.
         */
        public DestinationViewHolder(View view, TextView labelView) {
            super(view);

            this.labelView = labelView;
            view.setOnClickListener(this);
        }

        /**
         * Overwrites every per-row field, so a recycled holder never keeps the previous row's
         * destination or external flag.
         */
        void bind(DestinationItem item) {
            labelView.setText(item.getLabel());
            destination = item.getDestination();
            isExternal = item.isExternal();

            contentId = item.getContentId();
            contentType = item.getContentType();
        }

        @Override
        public void onClick(final View view) {

            // Rows built without an Intent ignore taps.
            if(destination != null) {
                // External targets start only after the user picks the dialog's positive button;
                // internal ones start at once.
                if(isExternal)
                    showLeavingTheAppWarning(view.getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.getContext().startActivity(destination);
                        }
                    });
                else
                    view.getContext().startActivity(destination);
            }
        }

        public void showLeavingTheAppWarning(Context context, DialogInterface.OnClickListener positiveListener) {
            new DialogUtility().showLeavingTheAppDialog(context, positiveListener);
        }
    }
}
