/*
 * Declares the contract for loading one news item from a NewsRequestModel. The presentor's method
 * is getReadMore and the interactor's is gerReadMore, and the single NewsResponseModel result
 * returns through OnFinish to match handleReadMore.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public interface ReadMoreContractor {

    interface ReadMoreView {
        void showProgress();
        void hideProgress();
        void handleReadMore(NewsResponseModel response);

    }

    interface ReadMorePresentor {
        void getReadMore(NewsRequestModel requestModel);
    }

    interface ReadMoreInteractor {
        interface OnFinishListner {
            void OnFinish(NewsResponseModel response);
        }

        void gerReadMore(OnFinishListner listener, NewsRequestModel requestModel);


    }
}
