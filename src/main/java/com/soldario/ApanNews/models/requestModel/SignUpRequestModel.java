/*
 * Collects everything a sign-up sends: the three device fields read from Pref, the user's form
 * entries and how the account was created. SignupActivity builds one per tap of its sign-up button
 * and hands it to the presenter.
 */
package com.soldario.ApanNews.models.requestModel;

public class SignUpRequestModel {
    private String appVersion;
    private String deviceId;
    private String token;
    private String name;
    private String email;
    private String password;
    /**
     * These values stay as text; SignupActivity always sets is_social_login to "0" and
     * login_source to "email".
     */
    private String is_social_login;
    private String login_source;
    /**
     * age and mobile are copied from the form without checks, so they may be empty strings.
     */
    private String age;
    private String mobile;
    /**
     * image holds the local file path the media picker returned, not image data; SignupActivity
     * refuses to build the request while it is null.
     */
    private String image;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getIs_social_login() {
        return is_social_login;
    }

    public void setIs_social_login(String is_social_login) {
        this.is_social_login = is_social_login;
    }

    public String getLogin_source() {
        return login_source;
    }

    public void setLogin_source(String login_source) {
        this.login_source = login_source;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
