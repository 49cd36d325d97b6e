/*
 * Extends DestinationItem with a drawable resource id and a large-icon flag, which
 * IconDestinationItemAdapter reads to draw the row's icon and choose its padding.
 */
package ucci.com.dmw.more;

import android.content.Intent;

public class IconDestinationItem extends DestinationItem {

    /**
     * Stays 0 unless a constructor or setImage sets it; the adapter resolves it with getDrawable,
     * so rows it shows need a real drawable id.
     */
    private int image;

    /**
     * Set only by the six-argument constructor; there is no setter.
     */
    private boolean isLargeIcon = false;

    public IconDestinationItem() {
        super();
    }

    public IconDestinationItem(String label) {
        super(label);
    }

    public IconDestinationItem(int image) {
        super();

        this.image = image;
    }

    public IconDestinationItem(String label, int image) {
        super(label);

        this.image = image;
    }

    public IconDestinationItem(int image, Intent destination) {
        super(destination);

        this.image = image;
    }

    /**
     * Leaves image at 0.
     */
    public IconDestinationItem(String label, Intent destination, String id, String type) {
        super(label, destination, id, type);
    }

    public IconDestinationItem(String label, int image, Intent destination, String id, String type) {
        super(label, destination, id, type);

        this.image = image;
    }

    public IconDestinationItem(String label, int image, Intent destination, boolean isLargeIcon, String id, String type) {
        super(label, destination, id, type);

        this.image = image;
        this.isLargeIcon = isLargeIcon;
    }


    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isLargeIcon(){
        return isLargeIcon;
    }
}
