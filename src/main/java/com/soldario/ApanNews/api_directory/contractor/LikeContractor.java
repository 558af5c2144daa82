/*
 * Declares the view, presentor and interactor contract for liking a video. The request reuses
 * BookmarkRequestModel, and the single NewsResponseModel result returns through OnFinish, which is
 * the type handleLikeVideo takes.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public interface LikeContractor {
    interface LikeVideoView {
        void showProgress();

        void hideProgress();

        void handleLikeVideo(NewsResponseModel response);

    }


    interface LikePresentor {


        void getLikeVideo(BookmarkRequestModel requestModel);

    }

    interface LikeVideoInteractor {
        interface OnFinishListner {
            void OnFinish(NewsResponseModel response);
        }

        void getLikeVideo(OnFinishListner listener, BookmarkRequestModel requestModel);


    }
}
