/*
 * Relays a bookmark request from the view to the interactor, passing this presenter as the
 * listener so that OnFinish receives the resulting NewsResponseModel. setBookmark shows progress
 * before the call, and OnFinish hides it after the view has handled the result.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.BookmarkContractor.BookmarkInteractor;
import com.soldario.ApanNews.api_directory.contractor.BookmarkContractor.BookmarkPresentor;
import com.soldario.ApanNews.api_directory.contractor.BookmarkContractor.BookmarkView;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;

public class BookmarkPresenterImpl implements BookmarkPresentor,BookmarkInteractor.OnFinishListner {
    BookmarkInteractor interactor;
    BookmarkView view;

    public BookmarkPresenterImpl(BookmarkInteractor interactor,BookmarkView view)
    {
        this.interactor=interactor;
        this.view=view;

    }

    /**
     * hideProgress is called only after handleBookmark returns, so the indicator stays up while
     * the view processes the response.
     */
    @Override
    public void OnFinish(NewsResponseModel bookmarkResponseModel) {
        view.handleBookmark(bookmarkResponseModel);
        view.hideProgress();
    }

    @Override
    public void setBookmark(BookmarkRequestModel bookmarkRequestModel) {
        view.showProgress();
        interactor.setBookmark(this,bookmarkRequestModel);
    }
}
