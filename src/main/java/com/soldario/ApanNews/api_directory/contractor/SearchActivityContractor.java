/*
 * Declares the contract for a news search in which the query string is passed as a separate
 * parameter next to the NewsRequestModel. The interactor also takes an onFinishListner, whose
 * onFinish delivers an AllNewsResponseModel to match handleSearch.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public interface SearchActivityContractor {
    interface SearchActivityView {
        void showProgress();
        void hideProgress();
        void handleSearch(AllNewsResponseModel response);

    }
    interface SearchActivityPresentor{
        void getSearch(NewsRequestModel requestModel,String search);
    }

    interface SearchActivityInteractor{
        interface onFinishListner{
            void onFinish(AllNewsResponseModel response);
        }
        void getSearch(onFinishListner listner,NewsRequestModel requestModel,String search);

    }
}
