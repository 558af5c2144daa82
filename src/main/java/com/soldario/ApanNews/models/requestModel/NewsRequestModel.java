/*
 * Parameters for a news query: the same device fields as the other request models, plus page,
 * category and item id.
 */
package com.soldario.ApanNews.models.requestModel;

public class NewsRequestModel {
    private String app_version;
    private String device_id;
    private String token;
    /**
     * pageNo, categoryId and id are strings, so a page number must be turned into text (page 2 as
     * "2") before it is set; unset ones remain null.
     */
    private String pageNo;
    private String categoryId;
    private String id;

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

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
