/*
 * Holds the outcome of an authentication call as read from JSON, on top of what
 * ServiceStatusContainer supplies. The service reports each condition as a string flag. The
 * is-methods turn those flags into booleans by comparing them with the literal text true or false,
 * so a missing, null or differently cased value reads as not set. Callers use the getters for the
 * raw text and the is-methods for decisions; isUnauthorized and isOtherError each combine several
 * flags.
 */
package ucci.com.dmw.model.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ucci.com.dmw.model.ServiceStatusContainer;

public class AuthenticationResponse extends ServiceStatusContainer implements Serializable {

    /**
     * Flag fields hold text, not booleans, matching what the service sends. Read them through the
     * is-methods below where one exists.
     */
    @SerializedName("accountLocked")
    @Expose
    private String accountLocked;
    @SerializedName("lockWarning")
    @Expose
    private String lockWarning;
    @SerializedName("authenticated")
    @Expose
    private String authenticated;
    @SerializedName("authorized")
    @Expose
    private String authorized;
    @SerializedName("confidential")
    @Expose
    private String confidential;
    @SerializedName("duplicateId")
    @Expose
    private String duplicateId;
    @SerializedName("fedvip")
    @Expose
    private String fedvip;
    @SerializedName("groupDisplayThresholdExceeded")
    @Expose
    private String groupDisplayThresholdExceeded;
    /**
     * Unlike the other fields, this one is a nested object mapped onto the Groups type rather than
     * kept as a string.
     */
    @SerializedName("groups")
    @Expose
    private Groups groups;
    @SerializedName("inactiveMember")
    @Expose
    private String inactiveMember;
    @SerializedName("invalidBrand")
    @Expose
    private String invalidBrand;
    @SerializedName("invalidContract")
    @Expose
    private String invalidContract;
    @SerializedName("legacy")
    @Expose
    private String legacy;
    @SerializedName("memberName")
    @Expose
    private String memberName;
    @SerializedName("moreThanThreeGroups")
    @Expose
    private String moreThanThreeGroups;
    @SerializedName("noMembersToView")
    @Expose
    private String noMembersToView;
    @SerializedName("passwordExpired")
    @Expose
    private String passwordExpired;
    @SerializedName("tdp")
    @Expose
    private String tdp;

    /**
     * Reference values for the flag checks. equals is called on these constants rather than on the
     * field, so a null flag yields false instead of a NullPointerException.
     */
    final String TRUE = "true";
    final String FALSE = "false";

    public String getAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(String accountLocked) {
        this.accountLocked = accountLocked;
    }

    public String getLockWarning() {
        return lockWarning;
    }

    public void setLockWarning(String lockWarning) {
        this.lockWarning = lockWarning;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getConfidential() {
        return confidential;
    }

    public void setConfidential(String confidential) {
        this.confidential = confidential;
    }

    public String getDuplicateId() {
        return duplicateId;
    }

    public void setDuplicateId(String duplicateId) {
        this.duplicateId = duplicateId;
    }

    public String getFedvip() {
        return fedvip;
    }

    public void setFedvip(String fedvip) {
        this.fedvip = fedvip;
    }

    public String getGroupDisplayThresholdExceeded() {
        return groupDisplayThresholdExceeded;
    }

    public void setGroupDisplayThresholdExceeded(String groupDisplayThresholdExceeded) {
        this.groupDisplayThresholdExceeded = groupDisplayThresholdExceeded;
    }

    public Groups getGroups() {
        return groups;
    }

    public void setGroups(Groups groups) {
        this.groups = groups;
    }

    public String getInactiveMember() {
        return inactiveMember;
    }

    public void setInactiveMember(String inactiveMember) {
        this.inactiveMember = inactiveMember;
    }

    public String getInvalidBrand() {
        return invalidBrand;
    }

    public void setInvalidBrand(String invalidBrand) {
        this.invalidBrand = invalidBrand;
    }

    public String getInvalidContract() {
        return invalidContract;
    }

    public void setInvalidContract(String invalidContract) {
        this.invalidContract = invalidContract;
    }

    public String getLegacy() {
        return legacy;
    }

    public void setLegacy(String legacy) {
        this.legacy = legacy;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMoreThanThreeGroups() {
        return moreThanThreeGroups;
    }

    public void setMoreThanThreeGroups(String moreThanThreeGroups) {
        this.moreThanThreeGroups = moreThanThreeGroups;
    }

    public String getNoMembersToView() {
        return noMembersToView;
    }

    public void setNoMembersToView(String noMembersToView) {
        this.noMembersToView = noMembersToView;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(String passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public String getTdp() {
        return tdp;
    }

    public void setTdp(String tdp) {
        this.tdp = tdp;
    }

    /**
     * True only for the exact lowercase text true; values such as True, TRUE or 1 count as not
     * locked.
     */
    public boolean isAccountLocked(){
        return TRUE.equals(getAccountLocked());
    }

    public boolean isAccountLockWarning(){
        return TRUE.equals(getLockWarning());
    }

    public boolean isAccountInactive(){
        return TRUE.equals( getInactiveMember());
    }

    /**
     * Requires both conditions: authenticated must be exactly true and authorized exactly false.
     * For example, authenticated true with authorized null gives false, because a missing
     * authorized flag is not treated as a refusal.
     */
    public boolean isUnauthorized(){
        return isAuthenticated() && FALSE.equals(getAuthorized());
    }

    /**
     * Reports the confidential flag only; it does not affect isAuthenticated or isUnauthorized.
     */
    public boolean isConfidentialIndicatorSet(){
        return TRUE.equals(getConfidential());
    }

    public boolean isMemberAccessRestricted(){
        return TRUE.equals(getNoMembersToView());
    }

    public boolean isGroupThresholdExceeded(){
        return TRUE.equals(getGroupDisplayThresholdExceeded());
    }

    /**
     * isUnauthorized builds on this check, so changing how authentication is read also changes
     * that result.
     */
    public boolean isAuthenticated(){
        return TRUE.equals(getAuthenticated());
    }

    /**
     * Groups three separate flags into one answer: true if any of legacy, invalidBrand or
     * passwordExpired is exactly true. The caller cannot tell which one fired without reading the
     * getters.
     */
    public boolean isOtherError(){
        return TRUE.equals(getLegacy()) ||
                TRUE.equals(getInvalidBrand()) || TRUE.equals(getPasswordExpired());
    }
}
