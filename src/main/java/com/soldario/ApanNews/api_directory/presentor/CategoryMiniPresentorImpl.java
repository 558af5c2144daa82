/*
 * Loads a list of category entries. getCategory shows progress and calls the interector with this
 * presenter as the listener. OnFinished forwards the returned List to the view and then hides
 * progress.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.CategoryMiniContract;
import com.soldario.ApanNews.models.requestModel.CategoryRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;

import java.util.List;

public class CategoryMiniPresentorImpl implements CategoryMiniContract.CategoryMiniPresentor, CategoryMiniContract.CategoryMiniInterector.OnFinishListner {
    CategoryMiniContract.CategoryMiniInterector interector;
    CategoryMiniContract.CategoryMiniView view;

    public CategoryMiniPresentorImpl(CategoryMiniContract.CategoryMiniInterector interector,CategoryMiniContract.CategoryMiniView view)
    {
        this.interector=interector;
        this.view=view;

    }

    /**
     * The list is passed to the view exactly as received, so any handling of a null or empty list
     * falls to handleCategoryMini.
     */
    @Override
    public void OnFinished(List<CategoryMiniResponseModel> categoryMiniResponseModel) {
        view.handleCategoryMini(categoryMiniResponseModel);
        view.hideProgress();
    }

    @Override
    public void getCategory(CategoryRequestModel categoryRequestModel) {
        view.showProgress();
        interector.getCategory(this,categoryRequestModel);
    }
}
