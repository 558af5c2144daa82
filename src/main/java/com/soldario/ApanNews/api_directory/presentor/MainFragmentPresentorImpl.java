/*
 * Loads four news feeds for the main screen: all news, top stories, trending, and
 * feed-and-category. Each feed has a get method that shows progress and calls the matching
 * interactor method with this presenter as the listener. Every result arrives as an
 * AllNewsResponseModel at its own onFinish callback, which hides progress and then passes the data
 * to that feed's view handler.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.MainFragmenteContractor.MainFragmentInteractor;
import com.soldario.ApanNews.api_directory.contractor.MainFragmenteContractor.MainFragmentPresentor;
import com.soldario.ApanNews.api_directory.contractor.MainFragmenteContractor.MainFragmentView;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public class MainFragmentPresentorImpl implements MainFragmentPresentor,MainFragmentInteractor.OnFinishListner {

    MainFragmentInteractor interactor;
    MainFragmentView view;

    public MainFragmentPresentorImpl(MainFragmentInteractor interactor,MainFragmentView view)
    {
        this.interactor=interactor;
        this.view=view;


    }

    /**
     * showProgress and hideProgress take no argument to tell the feeds apart, so when two feeds
     * are requested at once, the first callback to arrive calls hideProgress even though the other
     * request is still pending.
     */
    @Override
    public void onFinishAllNews(AllNewsResponseModel allNewsResponseModel) {
        view.hideProgress();
        view.handleAllNews(allNewsResponseModel);

    }

    @Override
    public void onFinishTopStory(AllNewsResponseModel allNewsResponseModel) {

        view.hideProgress();
        view.handleTopStory(allNewsResponseModel);
    }

    @Override
    public void onFinishTrending(AllNewsResponseModel allNewsResponseModel) {
        view.hideProgress();

        view.handleTrending(allNewsResponseModel);
    }

    @Override
    public void onFinishFeedAndCategory(AllNewsResponseModel allNewsResponseModel) {
        view.hideProgress();
        view.handleFeedAndCategory(allNewsResponseModel);
    }

    @Override
    public void getAllNews(NewsRequestModel allNewsRequestModel) {
        view.showProgress();

        interactor.getAllNews(this,allNewsRequestModel);

    }

    @Override
    public void getTopStory(NewsRequestModel topStoryRequestModel) {
        view.showProgress();

        interactor.getTopStory(this,topStoryRequestModel);


    }

    @Override
    public void getTrending(NewsRequestModel trendingRequestModel) {
        view.showProgress();

        interactor.getTrending(this,trendingRequestModel);


    }

    @Override
    public void getFeedAndCategory(NewsRequestModel feedAndCatRequestModel) {

        view.showProgress();

        interactor.getFeedAndCategory(this,feedAndCatRequestModel);

    }


}
