/*
 * Hosts the news home screen: a horizontal strip of categories, a navigation drawer and a frame
 * whose news fragment is swapped to match the chosen view. onCreate reads an optional category id
 * and name from the launching intent and saves them to preferences. Online, it asks a presenter
 * for categories, and handleCategoryMini later loads the fragment, fills the strip and caches the
 * list in the local database. Offline, it fills the strip from that cache and loads the fragment
 * at once. Drawer items either swap the fragment under a new header name or open other activities,
 * and a LOGIN or LOGOUT item is added depending on whether a user id is stored.
 */
package com.soldario.ApanNews.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.CategoryMiniRecyclerViewAdapter;
import com.soldario.ApanNews.api_directory.contractor.CategoryMiniContract;
import com.soldario.ApanNews.api_directory.interector.CategoryMiniInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.CategoryMiniPresentorImpl;
import com.soldario.ApanNews.callback.MainRecyclerViewCallback;
import com.soldario.ApanNews.models.requestModel.CategoryRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.fragment.Main_fragement;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, drawer listener, category strip callback and presenter view, so
 * the adapter and presenter both report back to this one instance.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, MainRecyclerViewCallback,
        CategoryMiniContract.CategoryMiniView {

    ImageView imgMainMyFeed, imgSearch;

    /**
     * Created only on the online path in onCreate; it stays null when the device starts offline.
     */
    CategoryMiniContract.CategoryMiniPresentor presentor;

    public RecyclerView categoryRecyclerView;
    DrawerLayout mdrawer;
    ImageView mainMenu;
    public TextView headerName;
    NavigationView navView;
    /**
     * These labels serve both as the visible header text and as the "name" argument handed to the
     * news fragment.
     */
    String FEED = "Feed";
    String MY_FEED = "My Feed";
    String ALL_NEWS = "All News";
    String TOP_STORIES = "Top Stories";
    String TRENDING = "Trending";
    String BOOKMARK = "Bookmark";
    String CATEGORY = "Category";

    /**
     * Holds the current header label; each path that shows the header assigns it before setting
     * the text.
     */
    String HEADER_NAME = MY_FEED;
    /**
     * An empty string means no category was chosen, and every later check compares against ""
     * instead of null.
     */
    String id = "";
    String name = "";

    CustomProgressDialog progressDialog;
    View txtNavigaionFooter;
    ImageView imgImageNavigation;
    public TextView txtNameNavigation;
    public TextView txtEmailNavigation;
    LinearLayout lnrNavHeader;


    ArrayList<CategoryMiniResponseModel> list;
   /**
    * Local cache of categories, written after a successful fetch and read when there is no
    * connection.
    */
   DbAdapter db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        db=new DbAdapter(this);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.categoryRecyclerView);
        imgMainMyFeed = (ImageView) findViewById(R.id.mainMyFeedImg);
        mdrawer = (DrawerLayout) findViewById(R.id.drawerMain);
        mainMenu = (ImageView) findViewById(R.id.mainMenu);
        headerName = (TextView) findViewById(R.id.headerName);
        navView = (NavigationView) findViewById(R.id.nav_view);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgImageNavigation = (ImageView) navView.getHeaderView(0).findViewById(R.id.imgUserNavigation);
        txtNameNavigation = (TextView) navView.getHeaderView(0).findViewById(R.id.txtNameNavigation);
        txtEmailNavigation = (TextView) navView.getHeaderView(0).findViewById(R.id.txtEmailNavigation);
        txtNavigaionFooter = findViewById(R.id.txtNavigaionFooter);
        lnrNavHeader = (LinearLayout) navView.getHeaderView(0).findViewById(R.id.lnrNavHeader);


        // A missing extra becomes "" so the "".equals checks below work.
        id = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name");
        // Saved to preferences because handleCategoryMini runs after the network reply and reads
        // the id back from here.
        Pref.putString(MainActivity.this,"category_id",id);
        Pref.putString(MainActivity.this,"category_name",name);
        navView.setNavigationItemSelectedListener(this);
        mainMenu.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        // The footer opens a chooser for sending feedback email with a fixed subject and body.
        txtNavigaionFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@newsapp.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                intent.putExtra(Intent.EXTRA_TEXT, "Body");
                startActivity(Intent.createChooser(intent, "Send email..."));

            }
        });
        // Built before the presenter call so showProgress has a dialog to show.
        progressDialog = new CustomProgressDialog(this);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The connectivity check picks the source of the category list: the server via the
        // presenter, or the database cache.
        if (Network.checkInternet(MainActivity.this)){
            CategoryRequestModel model = new CategoryRequestModel();
            // Stored values default to "" when absent, so the request is still sent with empty
            // fields.
            model.setApp_version(Pref.getString(MainActivity.this, "appVersion", ""));
            model.setDevice_id(Pref.getString(MainActivity.this, "deviceId", ""));
            model.setToken(Pref.getString(MainActivity.this, "token", ""));
            // This activity is passed as the view, so the presenter's results come back through
            // handleCategoryMini, showProgress and hideProgress.
            presentor = new CategoryMiniPresentorImpl(new CategoryMiniInteractorImpl(MainActivity.this), MainActivity.this);
            presentor.getCategory(model);
        } else {
            // offline: show the categories cached in the local database
            CategoryMiniRecyclerViewAdapter adapter = new CategoryMiniRecyclerViewAdapter(MainActivity.this, db.getcategory());
            adapter.setListner(MainActivity.this);
            categoryRecyclerView.setAdapter(adapter);
            // With an id from the intent, the fragment opens on that category under its name;
            // otherwise it falls back to All News with an empty id.
            if (!"".equals(id)){
                HEADER_NAME = name;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME, id);
            } else {
                HEADER_NAME = ALL_NEWS;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME, "");
            }
        }
        imgMainMyFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The round border marks the feed icon as the active choice before All News is
                // loaded.
                imgMainMyFeed.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.round_border));
                HEADER_NAME = ALL_NEWS;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME,"");

            }
        });
        // A non-empty stored userId means a signed-in user; the stored feed value then replaces
        // id, though handleCategoryMini reads id back from preferences.
        if (!"".equals(Pref.getString(MainActivity.this, "userId", ""))) {
            id = Pref.getString(MainActivity.this, "userFeed", "");
            // This item has no resource id, so onNavigationItemSelected recognises it only by its
            // title; the text here and the check there must match.
            navView.getMenu().add("LOGOUT").setIcon(R.drawable.ic_logout);
            // Backslashes in the stored image path are turned into forward slashes before Glide
            // loads it.
            Glide.with(MainActivity.this).load(Pref.getString(MainActivity.this, "userImage", "").replace("\\","/")).into(imgImageNavigation);
            txtEmailNavigation.setText(Pref.getString(MainActivity.this, "userEmail", ""));
            txtNameNavigation.setText(Pref.getString(MainActivity.this, "userName", ""));
        } else {
            // Guests get no profile header, only a LOGIN item.
            lnrNavHeader.setVisibility(View.GONE);
            navView.getMenu().add("LOGIN").setIcon(R.drawable.ic_login);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu and search icons are registered with this listener; the footer and feed
        // icon have their own listeners.
        switch (v.getId()) {
            case R.id.mainMenu:
                mdrawer.openDrawer(GravityCompat.START);
                break;
            case R.id.imgSearch:
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The drawer is closed first, so it is already shut when a fragment is swapped or an
        // activity starts.
        mdrawer.closeDrawer(Gravity.START);
        switch (menuItem.getItemId()) {
            // Feed and Categories open CategoryActivity with the label as its "name" extra instead
            // of swapping the local fragment.
            case R.id.feed:
                HEADER_NAME = FEED;
                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                intent.putExtra("name", HEADER_NAME);
                startActivity(intent);
                break;
            case R.id.news:

                HEADER_NAME = ALL_NEWS;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME,"");
                break;
            case R.id.top_stories:
                HEADER_NAME = TOP_STORIES;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME,"");
                break;
            case R.id.trending:
                HEADER_NAME = TRENDING;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME,"");
                break;
            case R.id.bookmark:
                HEADER_NAME = BOOKMARK;
                headerName.setText(HEADER_NAME);
                fragment_creation(new Main_fragement(), HEADER_NAME,"");
                break;
            case R.id.categories:
                HEADER_NAME = CATEGORY;
                Intent intent1 = new Intent(MainActivity.this, CategoryActivity.class);
                intent1.putExtra("name", HEADER_NAME);
                startActivity(intent1);

                break;
            case R.id.add_news:
                startActivity(new Intent(MainActivity.this,AddNewsActivity.class));
                break;
        }
        // The runtime LOGIN and LOGOUT items fall through the switch and are matched here by
        // title, ignoring case.
        if (menuItem.getTitle().toString().equalsIgnoreCase("logout")) {
            // Clearing the user preferences and restarting this activity makes onCreate rebuild
            // the drawer in the guest state.
            Pref.putString(MainActivity.this, "userId", "");
            Pref.putString(MainActivity.this, "userName", "");
            Pref.putString(MainActivity.this, "userEmail", "");
            Pref.putString(MainActivity.this, "userImage", "");
            Pref.putString(MainActivity.this, "userFeed", "");
            startActivity(new Intent(MainActivity.this, MainActivity.class));
            finish();
        } else if (menuItem.getTitle().toString().equalsIgnoreCase("login")) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
        // Returning false leaves the tapped item unhighlighted in the drawer.
        return false;
    }

    /**
     * The single path for changing the main content: the header name and category id go in as
     * fragment arguments, and the fragment replaces whatever fills mainFrameLayout.
     */
    public void fragment_creation(Fragment mFragment, String name, String id) {
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putString("id", id);
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments are attached before commit, so the fragment can read them when it is created.
        mFragment.setArguments(b);
        mFragmentTransaction.replace(R.id.mainFrameLayout, mFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public void addOnClick(String categoryName) {
        headerName.setText(categoryName);
    }

    @Override
    public void handleCategoryMini(List<CategoryMiniResponseModel> responseModel) {
        // Reads the id saved in onCreate, since this runs later, once the network reply arrives.
        id = Pref.getString(this, "category_id", "");
        HEADER_NAME = Pref.getString(this, "category_name", "");
        if (!"".equals(id)) {
            // The header uses the name field taken from the intent in onCreate.
            HEADER_NAME = name;
            headerName.setText(HEADER_NAME);
            fragment_creation(new Main_fragement(), HEADER_NAME, id);
        } else {
            // With no category chosen, the feed icon is marked active and All News is shown.
            imgMainMyFeed.setBackground(ContextCompat.getDrawable(this, R.drawable.round_border));
            HEADER_NAME = ALL_NEWS;
            headerName.setText(HEADER_NAME);
            fragment_creation(new Main_fragement(), HEADER_NAME, "");
        }
        // The strip is rebuilt from the fresh list, with this activity as the click listener.
        CategoryMiniRecyclerViewAdapter adapter = new CategoryMiniRecyclerViewAdapter(this, responseModel);
        adapter.setListner(this);
        categoryRecyclerView.setAdapter(adapter);
        // Caches the list so the next offline start can show these categories.
        db.insertCategory(responseModel);
    }

    @Override
    public void showProgress() {
        // Called through the presenter contract while the category request is in progress.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Closes the same dialog that showProgress opened.
        progressDialog.dismiss();
    }
}
