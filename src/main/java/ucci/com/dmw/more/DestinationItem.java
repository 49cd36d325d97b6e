/*
 * Holds one tappable list row: the label to show, the Intent to start when tapped, a content id
 * and type string, and a flag marking the target as outside the app. DestinationItemAdapter copies
 * these fields into a view holder at bind time. It reads the flag to decide whether a
 * leaving-the-app dialog comes first, and a null destination makes the row do nothing on tap.
 */
package ucci.com.dmw.more;

import android.content.Intent;

public class DestinationItem {

    private Intent destination;
    private String label;
    private String contentId;
    private String contentType;

    /**
     * Defaults to false; only the five-argument constructor or setExternal turns it on.
     */
    private boolean external;

    public DestinationItem() {}

    public DestinationItem(String label) {
        this.label = label;
    }

    public DestinationItem(Intent destination) {
        this.destination = destination;
    }

    public DestinationItem(String label, Intent destination, String id, String type) {
        this.label = label;
        this.destination = destination;
        this.contentId = id;
        this.contentType = type;
    }

    public DestinationItem(String label, Intent destination, String id, String type, boolean external) {
        this.label = label;
        this.destination = destination;
        this.external = external;
        this.contentId = id;
        this.contentType = type;
    }

    public Intent getDestination() {
        return destination;
    }

    public void setDestination(Intent destination) {
        this.destination = destination;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String id) {
        this.contentId = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
