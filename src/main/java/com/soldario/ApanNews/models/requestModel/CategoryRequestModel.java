/*
 * Holds the app version, device id and token sent with a category call; all three are strings and
 * stay null until set, since no defaults exist here.
 */
package com.soldario.ApanNews.models.requestModel;

public class CategoryRequestModel {
    private String app_version;
    private String device_id;
    private String token;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
