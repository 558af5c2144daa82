/*
 * Sends a like request, carried in a BookmarkRequestModel, to the interactor and shows the result.
 * getLikeVideo shows progress and registers this presenter as the listener. OnFinish passes the
 * NewsResponseModel to handleLikeVideo before hiding progress.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.LikeContractor.LikePresentor;
import com.soldario.ApanNews.api_directory.contractor.LikeContractor.LikeVideoInteractor;
import com.soldario.ApanNews.api_directory.contractor.LikeContractor.LikeVideoView;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public class LikePresenterImpl implements LikePresentor,LikeVideoInteractor.OnFinishListner {
    LikeVideoInteractor interactor;
    LikeVideoView view;

    public LikePresenterImpl(LikeVideoInteractor interactor,LikeVideoView view)
    {
        this.interactor=interactor;
        this.view=view;

    }

    @Override
    public void OnFinish(NewsResponseModel likeResponseModel) {
        view.handleLikeVideo(likeResponseModel);
        view.hideProgress();
    }

    /**
     * Uses the bookmark request model type, so like and bookmark requests are built from the same
     * class.
     */
    @Override
    public void getLikeVideo(BookmarkRequestModel likeRequestModel) {
        view.showProgress();
        interactor.getLikeVideo(this,likeRequestModel);
    }
}
