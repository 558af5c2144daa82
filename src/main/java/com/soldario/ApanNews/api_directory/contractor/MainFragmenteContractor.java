/*
 * Declares the contract for a main news screen with four fetches, all taking a NewsRequestModel
 * and all yielding an AllNewsResponseModel. Because every result has the same type, the separate
 * presentor methods, listener callbacks and view handlers are what keep the all-news, top-story,
 * trending and feed-or-category results apart.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public interface MainFragmenteContractor {
    interface MainFragmentView {
        void showProgress();
        void hideProgress();
        void handleAllNews(AllNewsResponseModel response);
        void handleTopStory(AllNewsResponseModel response);
        void handleTrending(AllNewsResponseModel response);
        /**
         * categoryNesNews ,feedNews
         */
        void handleFeedAndCategory(AllNewsResponseModel response);

    }

    interface MainFragmentPresentor {
        void getAllNews(NewsRequestModel requestModel);
        void getTopStory(NewsRequestModel requestModel);
        void getTrending(NewsRequestModel requestModel);
        /**
         * get request model ,can be for category NEWS or feed news
         * */
        void getFeedAndCategory(NewsRequestModel requestModel);
    }

    interface MainFragmentInteractor {
        /**
         * Each callback pairs with the view handler of the same name: onFinishAllNews with
         * handleAllNews, onFinishTopStory with handleTopStory, onFinishTrending with
         * handleTrending, and onFinishFeedAndCategory with handleFeedAndCategory.
         */
        interface OnFinishListner {
            void onFinishAllNews(AllNewsResponseModel response);

            void onFinishTopStory(AllNewsResponseModel response);

            void onFinishTrending(AllNewsResponseModel response);

            /**
             *
             * categoryNesNews , feedNews
             */
            void onFinishFeedAndCategory(AllNewsResponseModel response);
        }

        void getAllNews(OnFinishListner listener, NewsRequestModel requestModel);
        void getTopStory(OnFinishListner listner, NewsRequestModel requestModel);
        void getTrending(OnFinishListner listener, NewsRequestModel requestModel);
        /**
         * categoryNewsRequestModel and
         * FeedRequestModel
         */
        void getFeedAndCategory(OnFinishListner listener, NewsRequestModel requestModel);
    }
}
