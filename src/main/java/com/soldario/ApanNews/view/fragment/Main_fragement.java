/*
 * Shows a swipeable pager of news items for one source, chosen by the "name" and "id" fragment
 * arguments, which must be set before the view is created. A non-empty id selects the
 * feed/category request; otherwise name picks all news, top stories, trending or bookmarks. With a
 * connection, the request goes to a presenter and comes back through the handle callbacks; without
 * one, the items come from the local DbAdapter. Successful online results and all offline reads
 * end in setDataViewPager, which appends to one shared list, while pageNo and the isScrollVisible
 * flag drive loading of further pages.
 */
package com.soldario.ApanNews.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.MainFragementViewpagerAdapter;
import com.soldario.ApanNews.api_directory.contractor.BookmarkgetAllContractor;
import com.soldario.ApanNews.api_directory.contractor.MainFragmenteContractor;
import com.soldario.ApanNews.api_directory.interector.BookmarkgetAllInteractorImpl;
import com.soldario.ApanNews.api_directory.interector.MainFragementInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.BookmarkgetAllPresenterImpl;
import com.soldario.ApanNews.api_directory.presentor.MainFragmentPresentorImpl;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.AllNewsResponseModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.activity.AdsActivity;
import com.soldario.ApanNews.view.activity.ReadmoreActivity;

import java.util.ArrayList;

public class Main_fragement extends Fragment implements MainFragmenteContractor.MainFragmentView, BookmarkgetAllContractor.BookmarkgetAllView {


    View view;
    TextView txtContinueReading, txtNoDataFound;
    ViewPager MainFragementViewPager;
    MainFragementViewpagerAdapter adapter;
    MainFragmenteContractor.MainFragmentPresentor presentor;
    BookmarkgetAllContractor.BookmarkgetAllPresentor bookmarkPresentor;
    /**
     * Single backing list shared with the pager adapter; results are appended to it, never
     * replaced, so later pages extend the items already shown.
     */
    ArrayList<NewsResponseModel> list;
    CustomProgressDialog progressDialog;
    /**
     * name and id are filled from the fragment arguments in onCreateView and decide which source
     * is loaded.
     */
    String name = "", id = "", FEED = "Feed";
    /**
     * The switch statements compare name against these constants, so the argument must match one
     * exactly, case included; a name that matches none of them loads nothing.
     */
    final String ALL_NEWS = "All News", TOP_STORIES = "Top Stories", TRENDING = "Trending", BOOKMARK = "Bookmark", CATEGORY = "Category";
    /**
     * Page requested most recently; it starts at 1 and only grows, by one per load-more drag.
     */
    int pageNo = 1;
    /**
     * Set when the last page is selected while online, and consumed by the next drag to trigger
     * one load-more request.
     */
    boolean isScrollVisible = false;
    DbAdapter db;
    /**
     * One request object reused for every news call: token, app version and device id are set once
     * in onCreateView, and each HitApi method overwrites only the page number (and category id)
     * before sending.
     */
    NewsRequestModel requestModel;
    String MY_FEED = "My Feed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        db = new DbAdapter(getContext());
        view = inflater.inflate(R.layout.main_fragement, container, false);
        MainFragementViewPager = (ViewPager) view.findViewById(R.id.MainFragementViewPager);
        txtContinueReading = (TextView) view.findViewById(R.id.txtContinueReading);
        txtNoDataFound = (TextView) view.findViewById(R.id.txtNoDataFound);
        // getArguments() must be non-null here, and both keys are read straight into the fields
        // that choose the source below.
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        list = new ArrayList<>();
        // The adapter is built on the same list object that setDataViewPager later appends to.
        adapter = new MainFragementViewpagerAdapter(getContext(), list);
        MainFragementViewPager.setAdapter(adapter);
        MainFragementViewPager.setOffscreenPageLimit(0);

        txtContinueReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bookmark mode is detected case-insensitively here, unlike the exact-match
                // switch, and is passed to ReadmoreActivity with the id of the page currently
                // shown.
                boolean isBookmark = name.equalsIgnoreCase(BOOKMARK);
                String id = adapter.getId(MainFragementViewPager.getCurrentItem());
                Intent intent = new Intent(getContext(), ReadmoreActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isBookmark", isBookmark);
                getContext().startActivity(intent);
            }
        });
        MainFragementViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last page arms load-more only when online: with 10 items, selecting
                // position 9 sets the flag, while selecting it offline does nothing.
                if (Network.checkInternet(getContext())) {
                    if (position == adapter.getCount() - 1) {
                        isScrollVisible = true;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // The Continue Reading label is hidden while a swipe is in progress and slides
                // back in with the bottom_up animation each time the pager settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    txtContinueReading.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
                    txtContinueReading.startAnimation(animation);
                } else {
                    txtContinueReading.setVisibility(View.GONE);
                }
                // After the last page was reached, a new drag loads the next page
                if (isScrollVisible) {
                    // Only the first drag after arming counts: the flag is cleared as pageNo goes
                    // from 1 to 2, so further drags request nothing until the last page is
                    // selected again.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        isScrollVisible = false;
                        pageNo = pageNo + 1;
                        // Same source choice as the initial load; bookmarks have no case here, so
                        // in bookmark mode pageNo still increases but no request is sent.
                        if (!"".equals(id)) {
                            getFeedAndCategoryHitApi(pageNo);
                        } else {
                            switch (name) {
                                case ALL_NEWS:
                                    getAllNewsHitApi(pageNo);
                                    break;
                                case TOP_STORIES:
                                    getTopStoryHitApi(pageNo);
                                    break;
                                case TRENDING:
                                    getTrendingsHitApi(pageNo);
                                    break;
                            }
                        }
                        // An AdsActivity is started on every load-more drag, whichever source was
                        // requested.
                        Intent intent = new Intent(getContext(), AdsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        progressDialog = new CustomProgressDialog(getContext());
        // Both presenters are given this fragment, which implements both view contracts whose
        // handle and progress methods follow.
        presentor = new MainFragmentPresentorImpl(new MainFragementInteractorImpl(getActivity()), this);
        bookmarkPresentor = new BookmarkgetAllPresenterImpl(new BookmarkgetAllInteractorImpl(getActivity()), this);
        requestModel = new NewsRequestModel();
        // Preferences default to empty strings, so a missing token, version or device id is sent
        // as empty rather than null.
        requestModel.setToken(Pref.getString(getContext(), "token", ""));
        requestModel.setApp_version(Pref.getString(getContext(), "appVersion", ""));
        requestModel.setDevice_id(Pref.getString(getContext(), "deviceId", ""));
        // Initial load: online requests page 1 through the presenter; offline reads the matching
        // cached rows from DbAdapter straight into the pager.
        if (!"".equals(id)) {
            if (Network.checkInternet(getContext())) {
                getFeedAndCategoryHitApi(pageNo);
            } else {
                setDataViewPager(db.getAllNewsByCategory(id));
            }
        } else {
            switch (name) {
                case ALL_NEWS:
                    if (!Network.checkInternet(getContext())) {
                        setDataViewPager(db.getAllNews());
                    } else {
                        getAllNewsHitApi(pageNo);
                    }
                    break;

                case TOP_STORIES:
                    requestModel.setPageNo(String.valueOf(1));
                    if (Network.checkInternet(getContext())) {
                        getTopStoryHitApi(pageNo);
                    } else {
                        setDataViewPager(db.getTopstoryNews());
                    }
                    break;

                case TRENDING:
                    requestModel.setPageNo(String.valueOf(1));
                    if (Network.checkInternet(getContext())) {
                        getTrendingsHitApi(pageNo);
                    } else {
                        setDataViewPager(db.getTreandingNews());
                    }
                    break;

                case BOOKMARK:
                    if (Network.checkInternet(getContext())) {
                        // Bookmarks use their own request model, which shadows the field, and it
                        // also carries the stored user id.
                        BookmarkRequestModel requestModel = new BookmarkRequestModel();
                        requestModel.setToken(Pref.getString(getContext(), "token", ""));
                        requestModel.setAppVersion(Pref.getString(getContext(), "appVersion", ""));
                        requestModel.setDeviceId(Pref.getString(getContext(), "deviceId", ""));
                        requestModel.setUser_id(Pref.getString(getContext(), "userId", ""));
                        bookmarkPresentor.getAllBookmark(requestModel);

                    } else {
                        setDataViewPager(db.getBookmarkNews());
                    }
                    break;
            }
        }
        return view;
    }

    @Override
    public void handleAllNews(AllNewsResponseModel allNewsResponseModel) {

        // The server message is toasted whatever the status; on success, this is the only handler
        // that writes its items to the local database.
        Toast.makeText(getContext(), "" + allNewsResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        if (allNewsResponseModel.getStatus().equalsIgnoreCase("success")) {
            db.insertAllNews(allNewsResponseModel.getList());
            setDataViewPager(allNewsResponseModel.getList());
        }
    }

    @Override
    public void handleTopStory(AllNewsResponseModel allNewsResponseModel) {
        // Top-story and feed/category results are neither toasted nor cached; a non-success status
        // leaves the pager unchanged.
        if (allNewsResponseModel.getStatus().equalsIgnoreCase("success")) {
            setDataViewPager(allNewsResponseModel.getList());
        }
    }

    @Override
    public void handleTrending(AllNewsResponseModel allNewsResponseModel) {

        Toast.makeText(getContext(), "" + allNewsResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        if (allNewsResponseModel.getStatus().equalsIgnoreCase("success")) {
            setDataViewPager(allNewsResponseModel.getList());
        }
    }

    @Override
    public void handleFeedAndCategory(AllNewsResponseModel allNewsResponseModel) {
        if (allNewsResponseModel.getStatus().equalsIgnoreCase("success")) {
            setDataViewPager(allNewsResponseModel.getList());
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void handleBookmarkgetAll(AllNewsResponseModel allNewsResponseModel) {
        // For bookmarks, the message is shown only when the call does not succeed.
        if (allNewsResponseModel.getStatus().equalsIgnoreCase("success")) {
            setDataViewPager(allNewsResponseModel.getList());
        } else {
            Toast.makeText(getContext(), "" + allNewsResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the batch and refreshes the adapter; visibility depends on the total, not the batch.
     * With 10 items shown and an empty page arriving, the size stays 10 and the no-data text stays
     * hidden; it is shown only when the total is 0.
     */
    public void setDataViewPager(ArrayList<NewsResponseModel> list) {
        this.list.addAll(list);
        if (this.list.size() > 0) {
            txtNoDataFound.setVisibility(View.GONE);
            txtContinueReading.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
            txtContinueReading.startAnimation(animation);
            adapter.setList(this.list);
            adapter.notifyDataSetChanged();
        }
        else {
            txtNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only asks the adapter to redraw from the shared list.
     */
    public void removeItem(String pageId) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Each HitApi method writes the page as a string into the shared request before handing it to
     * the presenter; for example, 2 is sent as "2".
     */
    public void getAllNewsHitApi(int pageNo) {
        requestModel.setPageNo("" + pageNo);
        presentor.getAllNews(requestModel);
    }

    public void getTopStoryHitApi(int pageNo) {
        requestModel.setPageNo("" + pageNo);
        presentor.getTopStory(requestModel);
    }

    public void getTrendingsHitApi(int pageNo) {
        requestModel.setPageNo("" + pageNo);
        presentor.getTrending(requestModel);
    }

    public void getFeedAndCategoryHitApi(int pageNo) {
        requestModel.setPageNo("" + pageNo);
        // The category id comes from the id argument, so feed and category loads share this one
        // call.
        requestModel.setCategoryId(id);
        presentor.getFeedAndCategory(requestModel);
    }
}
