/*
 * Variant of DestinationItemAdapter whose rows, from item_simple_icon, show an icon beside the
 * label. Its holder draws the icon only for IconDestinationItem rows. It treats the row labelled
 * with the rate-the-app string as external whatever its flag, and after the leaving dialog sends
 * that row through MoreActivity.goToMarket.
 */
package ucci.com.dmw.more;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import ucci.com.dmw.R;

public class IconDestinationItemAdapter extends DestinationItemAdapter {

    public IconDestinationItemAdapter(Context context, List<? extends DestinationItem> items) {
        super(context, items);
    }

    @Override
    public IconDestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_icon, parent, false);

        return new IconDestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        // The parameter has the parent holder type, but bind is virtual, so holders from this
        // adapter run the icon-aware bind.
        holder.bind(items.get(position));
    }


    public class IconDestinationViewHolder extends DestinationViewHolder {

        protected final ImageView imageView;
        private final int iconPadding;

        public IconDestinationViewHolder(View view) {
            super(view, view.findViewById(R.id.simple_item_label));

            imageView = view.findViewById(R.id.destination_icon);
            // The layout's left padding becomes the small-icon padding on all four sides; a left
            // padding of 8 px gives 8 on each side, while large icons get 0.
            iconPadding = imageView.getPaddingLeft();
        }

        @Override
        void bind(DestinationItem item) {
            super.bind(item);

            // A plain DestinationItem leaves the icon and padding as the recycled holder last had
            // them.
            if(item instanceof IconDestinationItem) {
                IconDestinationItem iconItem = (IconDestinationItem) item;

                // Large icons drop the layout's padding; small icons get it back on a recycled holder.
                if(iconItem.isLargeIcon()){
                    imageView.setPadding(0, 0, 0, 0);
                } else {
                    imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                }

                imageView.setImageDrawable(context.getResources().getDrawable(iconItem.getImage()));
            }
        }

        @Override
        public void onClick(final View view) {
            // The label check makes the rate-the-app row external even though MoreActivity builds
            // it without the flag; bind resets isExternal on the next rebind.
            if(labelView.getText().equals(context.getString(R.string.more_rate_the_app)))
                isExternal = true;

            if(destination != null) {
                if(isExternal)
                    showLeavingTheAppWarning(view.getContext(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The cast requires this adapter to have been created with a
                            // MoreActivity context whenever a rate-the-app row is present.
                            if(labelView.getText().equals(context.getString(R.string.more_rate_the_app)))
                                ((MoreActivity) context).goToMarket(view, destination);
                            else
                                view.getContext().startActivity(destination);
                        }
                    });
                else
                    view.getContext().startActivity(destination);
            }
        }
    }
}
