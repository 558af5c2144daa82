/*
 * Robolectric tests of ReadmoreActivity, the screen that shows one news item. Each test starts it
 * through open with a news id and an isBookmark flag. Where the detail comes from the server, read
 * waits until the title is filled. Checks go through the activity's views, its toasts and the
 * intents it starts. Some tests also call the base class's post helper to check what the server
 * recorded. Others stop the server or go offline to reach the failure and local-storage paths.
 */
package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.activity.MainActivity;
import com.soldario.ApanNews.view.activity.ReadmoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadmoreTest extends AppTestBase {

    /**
     * Puts the id and the isBookmark flag in the Intent as extras. Robolectric's setup() then
     * takes the activity through create, start and resume before it is returned.
     */
    static ReadmoreActivity open(String id, boolean isBookmark) {
        Intent intent = new Intent().putExtra("id", id).putExtra("isBookmark", isBookmark);
        return Robolectric.buildActivity(ReadmoreActivity.class, intent).setup().get();
    }

    /**
     * An empty result means the detail has not been shown yet, and read relies on that.
     */
    static String title(ReadmoreActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    // Opens the news and waits for its detail from the server.
    static ReadmoreActivity read(String id) throws Exception {
        final ReadmoreActivity activity = open(id, false);
        waitFor(() -> !title(activity).isEmpty());
        return activity;
    }

    @Test
    public void readMoreShowsTheNewsAndItsImages() throws Exception {
        ReadmoreActivity activity = read("5");
        assertEquals("Hospital opens a new heart ward", title(activity));
        assertTrue(((TextView) activity.findViewById(R.id.txtDescription)).getText().toString()
                .startsWith("Hospital opens a new heart ward. Reporters"));
        RecyclerView strip = activity.findViewById(R.id.rclMoreImage);
        assertEquals(2, strip.getAdapter().getItemCount());
        // A RecyclerView that was never measured and laid out has no view holders. Without these
        // two calls, findViewHolderForAdapterPosition would give null and the click would throw a
        // NullPointerException.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 100);
        // Clicks the second picture of the strip, at position 1 of its two.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.webViewThumbnail).getVisibility());
    }

    @Test
    public void videoPlaysInTheThumbnailAndALinkOpensInTheMainWebView() throws Exception {
        // News 7 is expected to carry a video, which plays in the thumbnail WebView.
        final ReadmoreActivity video = open("7", false);
        final WebView thumbnail = video.findViewById(R.id.webViewThumbnail);
        waitFor(() -> thumbnail.getVisibility() == View.VISIBLE);
        assertEquals("https://video.example/embed/sprinter", shadowOf(thumbnail).getLastLoadedUrl());

        // News 13 is expected to be a link. It loads in the main WebView while the rlNews layout
        // is hidden.
        final ReadmoreActivity link = open("13", false);
        waitFor(() -> link.findViewById(R.id.lnrMainWebView).getVisibility() == View.VISIBLE);
        assertEquals("https://news.example/startup-hub", shadowOf((WebView) link.findViewById(R.id.webViewMain)).getLastLoadedUrl());
        assertEquals(View.GONE, link.findViewById(R.id.rlNews).getVisibility());
    }

    @Test
    public void unknownNewsShowsTheServersMessage() throws Exception {
        // The id 999 matches no news. The toast shows the message text the server sent.
        open("999", false);
        waitFor(() -> "News not found.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineReadMoreComesFromSqliteAndTheBookmarks() throws Exception {
        ReadmoreActivity online = read("5");
        // Bookmarking while online leaves a copy on the phone for the offline check below.
        online.findViewById(R.id.imgBookmark).performClick(); // saved on the phone
        ReadingTest.home(null); // stores the first page of All News
        goOffline();
        // News 25 is not read online in this test, so it can only come from the stored first page.
        assertEquals("Yoga camp draws families", title(open("25", false)));
        // With isBookmark true the detail is read from the saved bookmark, and the unbookmark icon
        // shows.
        ReadmoreActivity bookmarked = open("5", true);
        assertEquals("Hospital opens a new heart ward", title(bookmarked));
        assertEquals(View.VISIBLE, bookmarked.findViewById(R.id.imgUnBookmark).getVisibility());
    }

    @Test
    public void likeShowsTheServersMessageAndCountsOnTheServer() throws Exception {
        ReadmoreActivity activity = read("5");
        // The like count is read before the click and again after it. The test needs a rise of
        // exactly one: "3" before means 4 after.
        String likes = post("news/news_detail", "newsId", "5").getJSONObject("data").getString("like");
        activity.findViewById(R.id.imgLike).performClick();
        waitFor(() -> "Liked successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.parseInt(likes) + 1,
                post("news/news_detail", "newsId", "5").getJSONObject("data").getInt("like"));
    }

    @Test
    public void aFailedDetailSaysSo() throws Exception {
        // Stopping the server first makes the detail request fail.
        server.stop();
        open("5", false);
        waitForFailure();
    }

    @Test
    public void bookmarkSavesOnTheServerAndThePhoneAndCanBeRemoved() throws Exception {
        Pref.putString(RuntimeEnvironment.getApplication(), "userId", "7");
        ReadmoreActivity activity = read("5");
        activity.findViewById(R.id.imgBookmark).performClick();
        // This toast is checked at once, without waiting, so it is the phone's own answer. The
        // server's message follows and is awaited on the next line.
        assertEquals("Added Successfully.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Bookmarked successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // A second click must give "already" messages, both on the phone and from the server.
        activity.findViewById(R.id.imgBookmark).performClick();
        assertEquals("Already added.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Already bookmarked.".equals(ShadowToast.getTextOfLatestToast()));
        DbAdapter db = new DbAdapter(activity);
        // Two clicks still leave a single bookmark row.
        assertEquals(1, db.getBookmarkNews().size());
        assertEquals("5", post("news/get_bookmark", "userId", "7").getJSONArray("data").getJSONObject(0).getString("id"));

        // Unbookmarking removes the row from the phone and brings back the bookmark icon.
        activity.findViewById(R.id.imgUnBookmark).performClick();
        assertEquals(0, db.getBookmarkNews().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgBookmark).getVisibility());
    }

    @Test
    public void shareReadAloudAndFeedbackMail() throws Exception {
        ReadmoreActivity activity = read("5");
        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser's EXTRA_INTENT. Its text is the title, a
        // newline and a Play Store link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Hospital opens a new heart ward\nhttps://play.google.com/store/apps/details?id="));

        activity.findViewById(R.id.imgSpeech).performClick();
        // The text spoken aloud must be the whole description, exactly as it is shown.
        assertEquals(((TextView) activity.findViewById(R.id.txtDescription)).getText().toString(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        MainActivity main = ReadingTest.home(null);
        main.findViewById(R.id.txtNavigaionFooter).performClick();
        // The feedback footer on the main screen starts a chooser. Its wrapped SENDTO intent
        // carries a mailto URI, whose scheme-specific part is the address.
        Intent mail = (Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@newsapp.example", mail.getData().getSchemeSpecificPart());
    }
}
