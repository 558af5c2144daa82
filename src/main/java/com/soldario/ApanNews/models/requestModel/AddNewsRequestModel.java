/*
 * Holds what an added news item is sent with. That is the device, app version and token fields
 * shared by the other requests, the poster's user id and mobile, and the chosen category, district
 * and police station ids. It also holds the title and description and the picked picture files.
 * Every field stays null until its setter is called, and each getter returns the stored value
 * itself.
 */
package com.soldario.ApanNews.models.requestModel;

import java.io.File;
import java.util.ArrayList;

public class AddNewsRequestModel {
    private String appVersion;
    private String deviceId;
    private String token;
    private String userId;
    private String mobile;
    /**
     * These three are sent as categoryId, districtId and policeStationId; district_id also selects
     * which police stations are listed.
     */
    private String category_id;
    private String district_id;
    private String policeStation_id;
    private String title;
    private String description;
    /**
     * May be null, in which case the upload has no file parts. setImages and getImages keep and
     * return the list object itself, without copying it.
     */
    private ArrayList<File> images;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getPoliceStation_id() {
        return policeStation_id;
    }

    public void setPoliceStation_id(String policeStation_id) {
        this.policeStation_id = policeStation_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<File> getImages() {
        return images;
    }

    public void setImages(ArrayList<File> images) {
        this.images = images;
    }
}
