/*
 * Category entry with a name, an image and a numeric id.
 */
package com.soldario.ApanNews.models.responseModel;

public class CategoryMiniResponseModel {
    private String name;
    private String image;
    /**
     * id is an int, so an absent value reads as 0, while the news models hold category ids as
     * strings.
     */
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
