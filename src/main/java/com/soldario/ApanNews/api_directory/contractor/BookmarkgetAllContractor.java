/*
 * Declares the view, presentor and interactor contract for fetching all bookmarks from a
 * BookmarkRequestModel. The interactor gets its listener with each call, and OnFinish delivers one
 * AllNewsResponseModel, which is the type handleBookmarkgetAll accepts.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public interface BookmarkgetAllContractor {

    interface BookmarkgetAllView {
        void showProgress();

        void hideProgress();

        void handleBookmarkgetAll(AllNewsResponseModel response);

    }


    interface BookmarkgetAllPresentor {


        void getAllBookmark(BookmarkRequestModel requestModel);


    }

    interface BookmarkgetAllInteractor {
        interface OnFinishListner {
            void OnFinish(AllNewsResponseModel response);
        }

        void getAllBookmark(OnFinishListner listener, BookmarkRequestModel requestModel);

    }
}
