/*
 * Fetches one news item as a NewsResponseModel from a NewsRequestModel. getReadMore shows progress
 * and calls the interactor's gerReadMore with this presenter as the listener. OnFinish hides
 * progress and gives the result to handleReadMore.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.ReadMoreContractor;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public class ReadMorePresentorImpl implements ReadMoreContractor.ReadMoreInteractor.OnFinishListner,ReadMoreContractor.ReadMorePresentor {

    ReadMoreContractor.ReadMoreView view;
    ReadMoreContractor.ReadMoreInteractor interactor;
    public ReadMorePresentorImpl(ReadMoreContractor.ReadMoreInteractor interactor,ReadMoreContractor.ReadMoreView view)
    {
        this.view=view;
        this.interactor=interactor;

    }

    /**
     * Progress is hidden before handleReadMore runs, the same order as in the login and OTP
     * presenters.
     */
    @Override
    public void OnFinish(NewsResponseModel readMoreModel) {
        view.hideProgress();
        view.handleReadMore(readMoreModel);
    }


    @Override
    public void getReadMore(NewsRequestModel readMoreRequestModel) {
        view.showProgress();
        interactor.gerReadMore(this,readMoreRequestModel);
    }
}
