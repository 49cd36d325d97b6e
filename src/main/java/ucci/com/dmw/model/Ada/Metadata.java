/*
 * Carries the descriptive metadata of a content item as read from JSON: publish and expiration
 * dates, page type, brand, category, first-level subcategory, document type and subtype. Every
 * value is kept as an unparsed string, so dates and categories arrive exactly as the service sent
 * them. Any parsing or comparison falls to the caller.
 */
package ucci.com.dmw.model.Ada;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Metadata implements Serializable{
    @SerializedName("uCDMobile_PublishDate")
    @Expose
    private String uCDMobilePublishDate;
    @SerializedName("uCDMobile_ExpirationDate")
    @Expose
    private String uCDMobileExpirationDate;
    /**
     * This JSON key starts with cDMobile_ rather than uCDMobile_ like the other keys, and the
     * field and its accessors follow the same spelling. The serialized name must match the
     * incoming key exactly, or the field stays null.
     */
    @SerializedName("cDMobile_PageType")
    @Expose
    private String cDMobilePageType;
    @SerializedName("uCDMobile_Brand")
    @Expose
    private String uCDMobileBrand;
    @SerializedName("uCDMobile_Category")
    @Expose
    private String uCDMobileCategory;
    @SerializedName("uCDMobile_SubCategoryL1")
    @Expose
    private String uCDMobileSubCategoryL1;
    @SerializedName("uCDMobile_DocType")
    @Expose
    private String uCDMobileDocType;
    @SerializedName("uCDMobile_SubType")
    @Expose
    private String uCDMobileSubType;

    /**
     * Accessor names capitalise the leading letter of each field, so uCDMobileDocType is read
     * through getUCDMobileDocType. Gson binds by field and key, not through these methods.
     */
    public String getUCDMobileDocType() {
        return uCDMobileDocType;
    }

    public void setUCDMobileDocType(String uCDMobileDocType) {
        this.uCDMobileDocType = uCDMobileDocType;
    }

    public String getUCDMobileSubType() {
        return uCDMobileSubType;
    }

    public void setUCDMobileSubType(String uCDMobileSubType) {
        this.uCDMobileSubType = uCDMobileSubType;
    }

    public String getCDMobilePageType() {
        return cDMobilePageType;
    }

    public void setCDMobilePageType(String cDMobilePageType) {
        this.cDMobilePageType = cDMobilePageType;
    }

    public String getUCDMobileBrand() {
        return uCDMobileBrand;
    }

    public void setUCDMobileBrand(String uCDMobileBrand) {
        this.uCDMobileBrand = uCDMobileBrand;
    }

    public String getUCDMobileCategory() {
        return uCDMobileCategory;
    }

    public void setUCDMobileCategory(String uCDMobileCategory) {
        this.uCDMobileCategory = uCDMobileCategory;
    }

    public String getUCDMobileSubCategoryL1() {
        return uCDMobileSubCategoryL1;
    }

    public void setUCDMobileSubCategoryL1(String uCDMobileSubCategoryL1) {
        this.uCDMobileSubCategoryL1 = uCDMobileSubCategoryL1;
    }


    public String getUCDMobilePublishDate() {
        return uCDMobilePublishDate;
    }

    public void setUCDMobilePublishDate(String uCDMobilePublishDate) {
        this.uCDMobilePublishDate = uCDMobilePublishDate;
    }

    public String getUCDMobileExpirationDate() {
        return uCDMobileExpirationDate;
    }

    public void setUCDMobileExpirationDate(String uCDMobileExpirationDate) {
        this.uCDMobileExpirationDate = uCDMobileExpirationDate;
    }

}
