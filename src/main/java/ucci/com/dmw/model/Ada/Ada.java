/*
 * Wraps the single object found under the JSON key AdaResponse, so Gson can map that top-level
 * response onto this holder.
 */
package ucci.com.dmw.model.Ada;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ada implements Serializable {

    @SerializedName("AdaResponse")
    private AdaResponse adaResponse;

    public AdaResponse getAdaResponse() {
        return adaResponse;
    }

    public void setAdaResponse(AdaResponse adaResponse) {
        this.adaResponse = adaResponse;
    }



}
