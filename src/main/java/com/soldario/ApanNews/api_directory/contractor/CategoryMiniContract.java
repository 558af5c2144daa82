/*
 * Declares the contract for loading a category list from a CategoryRequestModel. The interactor's
 * getCategory takes a listener and the request, and OnFinished hands back a List of
 * CategoryMiniResponseModel, which is the same type handleCategoryMini receives.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.CategoryRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;

import java.util.List;

public interface CategoryMiniContract {
    interface CategoryMiniView {
        void showProgress();

        void hideProgress();

        void handleCategoryMini(List<CategoryMiniResponseModel> response);

    }


    interface CategoryMiniPresentor {


        void getCategory(CategoryRequestModel requestModel);


    }

    interface CategoryMiniInterector {
        interface OnFinishListner {
            void OnFinished(List<CategoryMiniResponseModel> news);
        }

        void getCategory(OnFinishListner listner, CategoryRequestModel requestModel);
    }
}
