/*
 * Fetches all bookmarks for the view. getAllBookmark shows progress and gives the request to the
 * interactor, with this presenter as the listener. The interactor's OnFinish callback delivers an
 * AllNewsResponseModel to the view and then hides progress. Both fields are set once in the
 * constructor and used by both methods.
 */
package com.soldario.ApanNews.api_directory.presentor;

import com.soldario.ApanNews.api_directory.contractor.BookmarkgetAllContractor.BookmarkgetAllInteractor;
import com.soldario.ApanNews.api_directory.contractor.BookmarkgetAllContractor.BookmarkgetAllPresentor;
import com.soldario.ApanNews.api_directory.contractor.BookmarkgetAllContractor.BookmarkgetAllView;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;

public class BookmarkgetAllPresenterImpl implements BookmarkgetAllPresentor,BookmarkgetAllInteractor.OnFinishListner {
    BookmarkgetAllInteractor interactor;
    BookmarkgetAllView view;

    public BookmarkgetAllPresenterImpl(BookmarkgetAllInteractor interactor,BookmarkgetAllView view)
    {
        this.interactor=interactor;
        this.view=view;

    }

    /**
     * The view handles the list before progress is hidden, which is the reverse of the
     * hide-then-handle order used by several other presenters here.
     */
    @Override
    public void OnFinish(AllNewsResponseModel bookmarkgetAllResponseModel) {
        view.handleBookmarkgetAll(bookmarkgetAllResponseModel);
        view.hideProgress();

    }

    @Override
    public void getAllBookmark(BookmarkRequestModel bookmarkgetAllRequestModel) {
        view.showProgress();
        interactor.getAllBookmark(this,bookmarkgetAllRequestModel);

    }
}
