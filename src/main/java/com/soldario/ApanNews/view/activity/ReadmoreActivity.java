/*
 * Shows one news item in full and lets the reader like, bookmark, share and hear it read aloud.
 * When the device is online the item is fetched through the read-more presenter, and when it is
 * offline it is read from the local database. onCreate wires the views and listeners and builds
 * the request from stored preferences and the intent's id extra. The presenter then calls back
 * into showProgress, hideProgress and handleReadMore. responseModel is shared state, set either by
 * the offline branch or by handleReadMore, and the like, bookmark, unbookmark and share handlers
 * all read it. A TextToSpeech engine created in onCreate reports readiness through onInit.
 */
package com.soldario.ApanNews.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.soldario.ApanNews.R;
import com.soldario.ApanNews.adapter.MoreImageAdapter;
import com.soldario.ApanNews.api_directory.contractor.BookmarkContractor;
import com.soldario.ApanNews.api_directory.contractor.LikeContractor;
import com.soldario.ApanNews.api_directory.contractor.ReadMoreContractor;
import com.soldario.ApanNews.api_directory.interector.BookmarkInteractorImpl;
import com.soldario.ApanNews.api_directory.interector.LikeInteractorImpl;
import com.soldario.ApanNews.api_directory.interector.ReadMoreInteractorImpl;
import com.soldario.ApanNews.api_directory.presentor.BookmarkPresenterImpl;
import com.soldario.ApanNews.api_directory.presentor.LikePresenterImpl;
import com.soldario.ApanNews.api_directory.presentor.ReadMorePresentorImpl;
import com.soldario.ApanNews.callback.MoreImageCallback;
import com.soldario.ApanNews.models.requestModel.BookmarkRequestModel;
import com.soldario.ApanNews.models.requestModel.NewsRequestModel;
import com.soldario.ApanNews.models.responseModel.NewsResponseModel;
import com.soldario.ApanNews.utils.CustomProgressDialog;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Network;
import com.soldario.ApanNews.utils.Pref;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as the view for three presenters (read more, bookmark and like), as the text-to-speech
 * init listener, and as the tap callback for the horizontal strip of extra images.
 */
public class ReadmoreActivity extends AppCompatActivity implements View.OnClickListener,
        ReadMoreContractor.ReadMoreView, BookmarkContractor.BookmarkView,
        LikeContractor.LikeVideoView, TextToSpeech.OnInitListener, MoreImageCallback {

    ImageView imgClose, imgLike, imgDisLike, imgBookmark, imgUnBookmark, imgShare, imgThumbnail, imgSpeech;
    RecyclerView rclMoreImage;
    LinearLayout lnrBookmarkShare, lnrMainWebView;
    RelativeLayout rlNews;
    WebView webViewThumbnail, webViewMain;
    /**
     * Created only on the online path in onCreate; showProgress, hideProgress and
     * AppWebViewClients all use this same dialog.
     */
    CustomProgressDialog progressDialog;
    ReadMoreContractor.ReadMorePresentor presentor;
    BookmarkContractor.BookmarkPresentor bookmarkPresentor;
    LikeContractor.LikePresentor likePresentor;
    TextView txtTitle, txtDescription;
    NewsResponseModel responseModel;
    private AdView adView;
    AdRequest adRequest;
    DbAdapter db;
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readmore);

        //status bar Color
        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.Gray_DarkGray1));

        //text to speech
        tts = new TextToSpeech(this, this);

        //admob
        adView = (AdView) findViewById(R.id.ad_view);
        // Initializes the mobile ads SDK with the banner_ad_unit_id string resource before the
        // banner at ad_view is asked to load.
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The bookmark and like presenters are built whichever path loads the news, because the
        // click handlers may use them either way; the read-more presenter is only built when
        // online.
        bookmarkPresentor = new BookmarkPresenterImpl(new BookmarkInteractorImpl(this), this);
        likePresentor = new LikePresenterImpl(new LikeInteractorImpl(this), this);
        // The local database is both the offline source of the article and the store for saved and
        // removed bookmarks.
        db = new DbAdapter(this);

        imgClose = findViewById(R.id.imgClose);
        imgLike = findViewById(R.id.imgLike);
        imgDisLike = findViewById(R.id.imgDisLike);
        imgShare = findViewById(R.id.imgShare);
        imgBookmark = findViewById(R.id.imgBookmark);
        imgUnBookmark = findViewById(R.id.imgUnBookmark);
        imgSpeech = findViewById(R.id.imgSpeech);
        lnrBookmarkShare = findViewById(R.id.lnrBookmarkShare);
        rlNews = findViewById(R.id.rlNews);
        imgThumbnail = findViewById(R.id.imgThumbnail);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        lnrMainWebView = findViewById(R.id.lnrMainWebView);
        webViewThumbnail = findViewById(R.id.webViewThumbnail);
        webViewMain = findViewById(R.id.webViewMain);
        rclMoreImage = findViewById(R.id.rclMoreImage);

        // Every clickable view routes to onClick, which dispatches on the view id.
        imgClose.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        imgDisLike.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgSpeech.setOnClickListener(this);
        imgBookmark.setOnClickListener(this);
        imgUnBookmark.setOnClickListener(this);
        lnrBookmarkShare.setOnClickListener(this);
        rlNews.setOnClickListener(this);

        // Token, app version and device id come from stored preferences, each defaulting to an
        // empty string when absent; the news id comes from the launching intent's id extra.
        final NewsRequestModel requestModel = new NewsRequestModel();
        requestModel.setToken(Pref.getString(this, "token", ""));
        requestModel.setApp_version(Pref.getString(this, "appVersion", ""));
        requestModel.setDevice_id(Pref.getString(this, "deviceId", ""));
        requestModel.setId(getIntent().getStringExtra("id"));

        // The extra images scroll horizontally in a single row.
        rclMoreImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Online path: the progress dialog must exist before the request starts, since the
        // presenter's showProgress and hideProgress callbacks use it.
        if (Network.checkInternet(this)) {
            progressDialog = new CustomProgressDialog(this);
            presentor = new ReadMorePresentorImpl(new ReadMoreInteractorImpl(this), this);
            presentor.getReadMore(requestModel);
        } else {
            // Offline path: the article is looked up by id, and the isBookmark extra (default
            // false) is passed along and also decides which bookmark icon shows below.
            responseModel = db.getReadmoreNews(getIntent().getStringExtra("id"), getIntent().getBooleanExtra("isBookmark", false));
            // Backslashes in the stored image path become forward slashes before Glide loads it,
            // so a path like news\img.jpg is loaded as news/img.jpg.
            Glide.with(this).load(responseModel.getImage().replace("\\", "/")).into(imgThumbnail);
            // Offline only the still image is shown; the video web view is hidden.
            webViewThumbnail.setVisibility(View.GONE);
            txtTitle.setText(responseModel.getTitle());
            txtDescription.setText(responseModel.getDescription());
            ArrayList<String> images = new ArrayList<>();
            // The images field is one string of URLs separated by a comma and a space, with the
            // comma escaped in the regex. For example, "a.jpg, b.jpg" gives two entries, a string
            // with no separator gives one, and an empty string gives one empty entry.
            String array[] = responseModel.getImages().split("\\, ");
            for (int i = 0; i < array.length; i++) {
                images.add(array[i]);
            }
            MoreImageAdapter adapter = new MoreImageAdapter(this, images);
            rclMoreImage.setAdapter(adapter);
            // The activity listens for taps on strip images; imageUrl swaps the tapped image into
            // the main thumbnail.
            adapter.setListner(this);
            // When the item was opened as a bookmark, the unbookmark icon is shown so that a tap
            // removes the saved copy.
            if (getIntent().getBooleanExtra("isBookmark", false)) {
                imgBookmark.setVisibility(View.GONE);
                imgUnBookmark.setVisibility(View.VISIBLE);
            }
        }
        imgBookmark.setOnClickListener(this);
    }

    /**
     * Releases the speech engine whenever the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Finishes the activity through the default back handling, then silences and releases the
     * speech engine.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        tts.stop();
        tts.shutdown();
    }

    /**
     * Dispatches taps by view id. Like and bookmark send a request only when online but flip their
     * icons either way, while unlike and unbookmark make no network call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close stops any speech, releases the engine and finishes the activity.
            case R.id.imgClose:
                super.onBackPressed();
                tts.stop();
                tts.shutdown();
                finish();
                break;
            // Like posts the current news id with the stored credentials through the like
            // presenter; the reply arrives in handleLikeVideo.
            case R.id.imgLike:
                if (Network.checkInternet(this)) {
                    BookmarkRequestModel requestModel = new BookmarkRequestModel();
                    requestModel.setAppVersion(Pref.getString(this, "appVersion", ""));
                    requestModel.setDeviceId(Pref.getString(this, "deviceId", ""));
                    requestModel.setToken(Pref.getString(this, "token", ""));
                    requestModel.setNews_id(responseModel.getId());
                    likePresentor.getLikeVideo(requestModel);
                }
                // The icons flip even when offline and no request was sent.
                imgLike.setVisibility(View.GONE);
                imgDisLike.setVisibility(View.VISIBLE);
                break;
            // Unlike only swaps the icons back; nothing is sent or stored.
            case R.id.imgDisLike:
                imgDisLike.setVisibility(View.GONE);
                imgLike.setVisibility(View.VISIBLE);
                break;
            case R.id.imgShare:
                shareNews(responseModel.getTitle());
                break;
            case R.id.imgSpeech:
                speakOut(txtDescription.getText().toString());
                break;
            // Bookmark also sends the stored user id, then saves the whole response model locally
            // whether or not the device is online, so the item can later be opened offline.
            case R.id.imgBookmark:
                if (Network.checkInternet(this)) {
                    BookmarkRequestModel requestModel = new BookmarkRequestModel();
                    requestModel.setAppVersion(Pref.getString(this, "appVersion", ""));
                    requestModel.setDeviceId(Pref.getString(this, "deviceId", ""));
                    requestModel.setToken(Pref.getString(this, "token", ""));
                    requestModel.setNews_id(responseModel.getId());
                    requestModel.setUser_id(Pref.getString(this, "userId", ""));
                    bookmarkPresentor.setBookmark(requestModel);
                }
                db.saveBookmarkNews(responseModel);
                imgBookmark.setVisibility(View.GONE);
                imgUnBookmark.setVisibility(View.VISIBLE);
                break;
            // Removing a bookmark deletes only the local row for this news id.
            case R.id.imgUnBookmark:
                db.removeBookmark(responseModel.getId());
                imgUnBookmark.setVisibility(View.GONE);
                imgBookmark.setVisibility(View.VISIBLE);
                break;
            // Tapping the news body toggles the action bar, sliding it in with left_swipe when it
            // is hidden and out with right_swipe when it is shown.
            case R.id.rlNews:
                if (lnrBookmarkShare.getVisibility() != View.VISIBLE) {
                    lnrBookmarkShare.setVisibility(View.VISIBLE);
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.left_swipe);
                    lnrBookmarkShare.startAnimation(animation2);
                } else {
                    lnrBookmarkShare.setVisibility(View.GONE);
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.right_swipe);
                    lnrBookmarkShare.startAnimation(animation2);
                }
                break;
        }
    }

    /**
     * Stores the fetched item for the click handlers, then picks a layout. An is_url of "0" means
     * native display, where an is_video of "0" shows the still image and any other value loads
     * video_url into a script-enabled web view. Any other is_url value hides the native layout and
     * loads url into the full-page web view.
     */
    @Override
    public void handleReadMore(NewsResponseModel responseModel) {
        this.responseModel = responseModel;
        if (responseModel.getStatus().equalsIgnoreCase("success")) {
            if (responseModel.getIs_url().equals("0")) {
                if (responseModel.getIs_video().equals("0")) {
                    Glide.with(this).load(responseModel.getImage().replace("\\", "/")).into(imgThumbnail);
                    webViewThumbnail.setVisibility(View.GONE);
                } else {
                    webViewThumbnail.getSettings().setLoadsImagesAutomatically(true);
                    webViewThumbnail.getSettings().setJavaScriptEnabled(true);
                    imgThumbnail.setVisibility(View.GONE);
                    webViewThumbnail.setVisibility(View.VISIBLE);
                    webViewThumbnail.loadUrl(responseModel.getVideo_url());
                }
                // Same comma-and-space split as the offline path; "a.jpg, b.jpg" becomes two strip
                // entries.
                ArrayList<String> images = new ArrayList<>();
                String array[] = responseModel.getImages().split("\\, ");
                for (int i = 0; i < array.length; i++) {
                    images.add(array[i]);
                }
                MoreImageAdapter adapter = new MoreImageAdapter(this, images);
                rclMoreImage.setAdapter(adapter);
                adapter.setListner(this);
                txtTitle.setText(responseModel.getTitle());
                txtDescription.setText(responseModel.getDescription());
            } else {
                // The full-page web view's client shows the progress dialog when it is built and
                // dismisses it once the first page becomes visible.
                rlNews.setVisibility(View.GONE);
                lnrMainWebView.setVisibility(View.VISIBLE);
                webViewMain.getSettings().setJavaScriptEnabled(true);
                webViewMain.getSettings().setSupportMultipleWindows(true);
                webViewMain.setWebViewClient(new AppWebViewClients(progressDialog));
                webViewMain.loadUrl(responseModel.getUrl());
            }
            // On success only, the action bar slides in after a fixed 2500 ms delay, whichever
            // layout was chosen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lnrBookmarkShare.setVisibility(View.VISIBLE);
                    Animation animation2 = AnimationUtils.loadAnimation(ReadmoreActivity.this, R.anim.left_swipe);
                    lnrBookmarkShare.startAnimation(animation2);
                }
            }, 2500);
        } else {
            // Prefixing with an empty string turns a null message into the text "null" instead of
            // throwing.
            Toast.makeText(this, "" + responseModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Depends on progressDialog, which onCreate creates on the online path before the presenter is
     * built.
     */
    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Only the server's message is shown; the like icon was already flipped in onClick.
     */
    @Override
    public void handleLikeVideo(NewsResponseModel responseModel) {
        Toast.makeText(this, "" + responseModel.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the server's message is shown; the local copy and the icons were already updated in
     * onClick.
     */
    @Override
    public void handleBookmark(NewsResponseModel responseModel) {
        Toast.makeText(this, "" + responseModel.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once the engine created in onCreate is ready. It sets US English and toasts if the
     * voice data is missing, if the language is unsupported, or if the engine failed to start.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), "Language not supported", Toast.LENGTH_LONG).show();
                Log.e("TTS", "Language is not supported");
            }
        } else {
            Toast.makeText(this, "TTS Initilization Failed", Toast.LENGTH_LONG).show();
            Log.e("TTS", "Initilization Failed");
        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so a second tap starts over with the new
     * text. Empty text speaks a fixed prompt instead.
     */
    private void speakOut(String text) {
        if (text.length() == 0) {
            tts.speak("You haven't typed text", TextToSpeech.QUEUE_FLUSH, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Callback from the image strip that loads the tapped URL into the main thumbnail, without the
     * backslash replacement applied to the lead image.
     */
    @Override
    public void imageUrl(String url) {
        Glide.with(this).load(url).into(imgThumbnail);
    }

    /*
     *  Get the Device Id
     */
    public String deviceId() {
        // Reads the platform's ANDROID_ID value from the secure settings.
        String android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Sends the title followed on a new line by the app's store link as plain text, through the
     * system chooser.
     */
    public void shareNews(String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "https://play.google.com/store/apps/details?id=com.newsapplication");
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Web view client for the full-page article, which shares the activity's progress dialog.
     */
    public class AppWebViewClients extends WebViewClient {
        private CustomProgressDialog progressBar;

        /**
         * Shows the dialog as soon as the client is built, which is before handleReadMore calls
         * loadUrl.
         */
        public AppWebViewClients(CustomProgressDialog progressDialog) {
            this.progressBar = progressDialog;
            progressBar.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Dismisses the dialog when the page's first content is about to be drawn, which can
            // be before the page has fully finished loading.
            super.onPageCommitVisible(view, url);
            progressBar.dismiss();
        }
    }

}
