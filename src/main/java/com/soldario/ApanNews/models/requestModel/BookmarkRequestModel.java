/*
 * Plain holder for a bookmark call: the device fields plus which user and which news item, all
 * kept as strings.
 */
package com.soldario.ApanNews.models.requestModel;

public class BookmarkRequestModel {
    private String appVersion;
    private String deviceId;
    private String token;
    /**
     * user_id and news_id are text even when numeric, and every field is null until its setter
     * runs.
     */
    private String user_id;
    private String news_id;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }
}
