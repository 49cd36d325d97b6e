/*
 * Holds one content entry read from JSON: an image reference with its description and position,
 * plus a title and body text. Each value is kept as a plain string and reached through its getter
 * and setter.
 */
package ucci.com.dmw.model.Ada;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entry implements Serializable {

    @SerializedName("imageRef")
    @Expose
    private String imageRef;
    @SerializedName("imageDesc")
    @Expose
    private String imageDesc;
    @SerializedName("imagePosition")
    @Expose
    private String imagePosition;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;

    public String getImageRef() {
        return imageRef;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
