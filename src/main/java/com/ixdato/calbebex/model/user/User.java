/*
 * Holds what Gson parses from a response carrying access and refresh tokens, a latest app version
 * with its description, and nested Profile, Company and ErrorData objects built from the profile,
 * company and error_data keys. Token fields and error fields sit side by side with no check
 * linking them. Any mix of them can therefore be present after parsing, and the caller decides
 * which case applies by which fields are set.
 */
package com.ixdato.calbebex.model.user;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private Integer expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Primitive, so an absent latest_version reads 0; the Java name differs from its key.
     */
    @SerializedName("latest_version")
    private int appVersion;
    @SerializedName("version_desc")
    private String versionDescription;

    @SerializedName("profile")
    private Profile profile;

    /**
     * Declared as ArrayList, so Gson fills it with one. It stays null, not empty, when the key is
     * missing.
     */
    @SerializedName("software")
    private ArrayList<String> software;

    @SerializedName("company")
    private Company company;

    @SerializedName("file_tenant")
    private String fileTenant;

    @SerializedName("error")
    private String error;

    @SerializedName("error_description")
    private String errorDescription;

    /**
     * Nested per-key error lists taken from error_data; null when the response carries none.
     */
    @SerializedName("error_data")
    private ErrorData errorData;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public Company getCompany() {
        return company;
    }

    public String getError() {
        return error;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getFileTenant() {
        return fileTenant;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller show up in
     * this object.
     */
    public ArrayList<String> getSoftware() {
        return software;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setFileTenant(String fileTenant) {
        this.fileTenant = fileTenant;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSoftware(ArrayList<String> software) {
        this.software = software;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    /**
     * Inner, not static, class, so creating one with new needs an enclosing User instance, as in
     * user.new ErrorData(). Each key maps to a list of strings.
     */
    public class ErrorData {

        /**
         * The initializers give empty lists when an instance is built through its constructor; the
         * setters can replace them with anything, including null.
         */
        @SerializedName("username")
        private List<String> username = new ArrayList<String>();

        @SerializedName("password")
        private List<String> password = new ArrayList<String>();

        @SerializedName("device_id")
        private List<String> deviceId = new ArrayList<String>();

        /**
         * The getters hand out the live lists, not copies.
         */
        public List<String> getDeviceId() {
            return deviceId;
        }

        public List<String> getPassword() {
            return password;
        }

        public List<String> getUsername() {
            return username;
        }

        public void setDeviceId(List<String> deviceId) {
            this.deviceId = deviceId;
        }

        public void setPassword(List<String> password) {
            this.password = password;
        }

        public void setUsername(List<String> username) {
            this.username = username;
        }

    }

}
