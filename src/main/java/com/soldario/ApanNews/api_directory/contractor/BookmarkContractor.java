/*
 * Declares the view, presentor and interactor contract for setting a bookmark. A
 * BookmarkRequestModel goes in, and a single NewsResponseModel comes back through OnFinish, which
 * is the type handleBookmark takes.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public interface BookmarkContractor {
    interface BookmarkView {
        void showProgress();

        void hideProgress();

        void handleBookmark(NewsResponseModel response);

    }


    interface BookmarkPresentor {


        void setBookmark(BookmarkRequestModel requestModel);


    }

    interface BookmarkInteractor {
        interface OnFinishListner {
            void OnFinish(NewsResponseModel response);
        }

        void setBookmark(OnFinishListner listener, BookmarkRequestModel requestModel);

    }
}
