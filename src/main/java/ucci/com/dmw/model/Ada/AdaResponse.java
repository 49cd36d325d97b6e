package ucci.com.dmw.model.Ada;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one piece of content: its metadata and its list of entries.
 */
public class AdaResponse implements Serializable {

    /**
     * The JSON keys are capitalised, "Metadata" and "Entry". Gson leaves either field null when
     * its key is absent.
     */
    @SerializedName("Metadata")
    @Expose
    private Metadata metadata;
    @SerializedName("Entry")
    @Expose
    private List<Entry> entry;

    public Metadata getMetadata() {
        return metadata;
    }

    public List<Entry> getEntry() {
        return entry;
    }
}
