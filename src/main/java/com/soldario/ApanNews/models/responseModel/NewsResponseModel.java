/*
 * One news item, as held in AllNewsResponseModel's list; it also extends GeneralResponseModel, so
 * each item carries status and message fields too.
 */
package com.soldario.ApanNews.models.responseModel;

public class NewsResponseModel extends GeneralResponseModel {
    private String id;
    private String title;
    private String description;
    /**
     * image and images are two separate strings; images is not a collection, so any list it holds
     * must be parsed by the reader.
     */
    private String image;
    private String images;
    private String video_url;
    private String url;
    /**
     * The is_video, is_url, trending and top_story values are strings, so callers compare text
     * rather than test booleans; this class fixes no set of allowed values.
     */
    private String is_video;
    private String is_url;
    private String trending;
    private String top_story;
    /**
     * view and like are stored as strings; parse them before doing arithmetic, and expect null
     * when the field was never set.
     */
    private String view;
    private String like;
    /**
     * date and time are two separate strings with no format enforced here; combine and parse them
     * together if items must be ordered by time.
     */
    private String date;
    private String time;
    /**
     * categoryId is a String here but an int in the category models, so matching needs a
     * conversion, for example id 7 against "7".
     */
    private String categoryId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getIs_url() {
        return is_url;
    }

    public void setIs_url(String is_url) {
        this.is_url = is_url;
    }

    public String getTrending() {
        return trending;
    }

    public void setTrending(String trending) {
        this.trending = trending;
    }

    public String getTop_story() {
        return top_story;
    }

    public void setTop_story(String top_story) {
        this.top_story = top_story;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
