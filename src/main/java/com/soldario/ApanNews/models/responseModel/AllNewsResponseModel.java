package com.soldario.ApanNews.models.responseModel;

import java.util.ArrayList;

/**
 * Adds a list of news items to the status and message inherited from GeneralResponseModel; the
 * list is null until set.
 */
public class AllNewsResponseModel extends GeneralResponseModel {
    private ArrayList<NewsResponseModel> list;

    public ArrayList<NewsResponseModel> getList() {
        return list;
    }

    public void setList(ArrayList<NewsResponseModel> list) {
        this.list = list;
    }
}
