/*
 * Runs a news search. getSearch shows progress and passes both the request model and a separate
 * search string to the interactor, with this presenter as the listener. onFinish hides progress
 * and sends the AllNewsResponseModel to handleSearch.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.SearchActivityContractor;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public class SearchActivityPresentorImpl implements SearchActivityContractor.SearchActivityInteractor.onFinishListner,SearchActivityContractor.SearchActivityPresentor{

    SearchActivityContractor.SearchActivityInteractor interactor;
    SearchActivityContractor.SearchActivityView view;

    public SearchActivityPresentorImpl(SearchActivityContractor.SearchActivityInteractor interactor,SearchActivityContractor.SearchActivityView view)
    {
        this.interactor=interactor;
        this.view=view;

    }


    @Override
    public void onFinish(AllNewsResponseModel searchActivityModel) {
        view.hideProgress();
        view.handleSearch(searchActivityModel);

    }

    /**
     * The search text travels beside the request model rather than inside it, so callers must
     * supply both.
     */
    @Override
    public void getSearch(NewsRequestModel searchActivityRequestModel,String search) {
        view.showProgress();
        interactor.getSearch(this,searchActivityRequestModel,search);
    }
}
