/*
 * Carries the device fields and an email and password for the OTP call.
 */
package com.soldario.ApanNews.models.requestModel;

public class OtpRequestModel {
    private String appVersion;
    private String deviceId;
    private String token;
    /**
     * otpActivity fills only the device fields and the email, taking the email from its intent
     * extra, so password stays null in the request it builds.
     */
    private String email;
    private String password;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
