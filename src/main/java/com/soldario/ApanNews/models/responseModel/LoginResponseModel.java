/*
 * Login result: the inherited status and message plus the user's profile fields.
 */
package com.soldario.ApanNews.models.responseModel;

public class LoginResponseModel extends GeneralResponseModel {
    /**
     * On a "success" status LoginActivity stores id, name, email, image and feed in Pref under
     * userId, userName, userEmail, userImage and userFeed.
     */
    private String id;
    private String name;
    private String email;
    private String image;
    private String feed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }
}
