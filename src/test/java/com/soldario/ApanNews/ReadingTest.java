/*
 * Robolectric tests of the reading screen: MainActivity's ViewPager of news, its category bar, the
 * drawer lists, paging at the end, the ads screen and the offline fallback to SQLite. home()
 * builds MainActivity and runs the looper until the pager has pages; the other tests files start
 * from it as well. count returns -1 before the pager has an adapter, and firstId reads the
 * adapter's first news id. Offline tests load once online so that DbAdapter holds news and
 * categories, then cut connectivity.
 */
package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.soldario.ApanNews.adapter.MainFragementViewpagerAdapter;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.utils.Pref;
import com.soldario.ApanNews.view.activity.AdsActivity;
import com.soldario.ApanNews.view.activity.MainActivity;
import com.soldario.ApanNews.view.activity.ReadmoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTestBase {

    static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.MainFragementViewPager);
    }

    /**
     * -1 while either the pager or its adapter is missing, so waitFor conditions can run before
     * the first answer.
     */
    static int count(MainActivity activity) {
        ViewPager pager = pager(activity);
        return pager == null || pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
    }

    static String firstId(MainActivity activity) {
        return ((MainFragementViewpagerAdapter) pager(activity).getAdapter()).getId(0);
    }

    // Starts the app and waits for the first page of All News.
    static MainActivity home(Intent intent) throws Exception {
        // A null intent gives the default screen, which the tests check shows All News.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> count(activity) > 0);
        return activity;
    }

    static void drawer(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void homeShowsTheNewestNewsStoresItAndContinuesReading() throws Exception {
        MainActivity activity = home(null);
        ViewPager pager = pager(activity);
        // The title is read from the pager's last child page; the expected text has two spaces
        // between words, as the page shows it.
        TextView title = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.mainViewPagerTitle);
        assertEquals("Yoga  camp  draws  families", title.getText().toString());
        assertEquals("All News", activity.headerName.getText().toString());
        assertEquals(10, count(activity));
        assertEquals("News found.", ShadowToast.getTextOfLatestToast());
        DbAdapter db = new DbAdapter(activity);
        // One online load stores 10 news and 5 categories in SQLite and fills the category bar
        // with the same 5.
        assertEquals(10, db.getAllNews().size());
        assertEquals(5, db.getcategory().size());
        assertEquals(5, activity.categoryRecyclerView.getAdapter().getItemCount());

        activity.findViewById(R.id.txtContinueReading).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadmoreActivity.class.getName(), next.getComponent().getClassName());
        // Continue reading opens ReadmoreActivity for news 25, the first page's id.
        assertEquals("25", next.getStringExtra("id"));
    }

    @Test
    public void categoryIconShowsThatCategorysNews() throws Exception {
        final MainActivity activity = home(null);
        RecyclerView bar = activity.categoryRecyclerView;
        // The bar must be measured and laid out before its view holders exist to click.
        bar.measure(0, 0);
        bar.layout(0, 0, 1000, 100);
        bar.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.categoryRecyclerViewItemImg).performClick();
        // The icon at position 1 is Sports: 5 news with id 22 first, and the header renamed.
        waitFor(() -> count(activity) == 5 && firstId(activity).equals("22"));
        assertEquals("Sports", activity.headerName.getText().toString());
    }

    @Test
    public void drawerFillsThePagerWithEachList() throws Exception {
        final MainActivity activity = home(null);
        drawer(activity, R.id.top_stories);
        waitFor(() -> count(activity) == 6);
        assertEquals("Top Stories", activity.headerName.getText().toString());
        drawer(activity, R.id.trending);
        waitFor(() -> count(activity) == 8);
        assertEquals("Trending", activity.headerName.getText().toString());
        drawer(activity, R.id.news);
        waitFor(() -> count(activity) == 10);
        assertEquals("All News", activity.headerName.getText().toString());

        Pref.putString(activity, "userId", "7"); // the logged-in user's bookmarks, not another's
        // Bookmarks are added straight through HTTP, one for user 7 and one for user 1; only news
        // 5 must appear.
        post("news/add_bookmark", "userId", "7", "newsId", "5");
        post("news/add_bookmark", "userId", "1", "newsId", "9");
        drawer(activity, R.id.bookmark);
        waitFor(() -> count(activity) == 1 && firstId(activity).equals("5"));
        assertEquals("Bookmark", activity.headerName.getText().toString());
        // however many lists were loaded, one request queue serves them
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count() <= 4);
    }

    @Test
    public void aDeviceWithoutMobileDataReadsOverWifi() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile info is removed and only Wi-Fi is connected, and the first page of 10 still
        // loads.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(10, count(home(null)));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        server.stop();
        // No waiting is done here; waitForFailure runs the looper until the error toast appears.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForFailure();
    }

    @Test
    public void aDragOnTheLastPageLoadsTheNextPageAndShowsAnAd() throws Exception {
        final MainActivity activity = home(null);
        ViewPager pager = pager(activity);
        // Jumping to page 9, the last of the first 10, and faking a drag there makes the screen
        // fetch the next page: 20 pages, with id 15 at index 10, and an AdsActivity is started.
        pager.setCurrentItem(9, false);
        pager.beginFakeDrag();
        pager.endFakeDrag();
        waitFor(() -> count(activity) == 20);
        assertEquals("15", ((MainFragementViewpagerAdapter) pager.getAdapter()).getId(10));
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ad.getComponent().getClassName());

        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, ad).setup().get();
        // The close control finishes the ad screen.
        ads.findViewById(R.id.imgClose).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void pagingPastTheEndKeepsThePages() throws Exception {
        final MainActivity activity = home(null);
        drawer(activity, R.id.trending);
        waitFor(() -> count(activity) == 8);
        // Resetting toasts keeps an earlier toast from satisfying the wait for "No news found.".
        ShadowToast.reset();
        ViewPager pager = pager(activity);
        pager.setCurrentItem(7, false);
        pager.beginFakeDrag();
        pager.endFakeDrag();
        waitFor(() -> "No news found.".equals(ShadowToast.getTextOfLatestToast()));
        // With no further page, the trending list keeps its 8 pages.
        assertEquals(8, count(activity));
    }

    @Test
    public void offlineListsComeFromSqlite() throws Exception {
        home(null); // an online run stores the first page and the categories
        goOffline();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline lists come from the database, so one idle is enough before asserting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, count(activity));
        assertEquals(5, activity.categoryRecyclerView.getAdapter().getItemCount());
        drawer(activity, R.id.top_stories);
        waitFor(() -> count(activity) == 3); // 24, 20, 16
        drawer(activity, R.id.trending);
        waitFor(() -> count(activity) == 3); // 24, 21, 18
        drawer(activity, R.id.bookmark);
        // No bookmarks are stored offline, so the empty view shows and the pager has 0 pages.
        waitFor(() -> activity.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, count(activity));

        // a category list with a trailing comma, as My Feed saves it
        Intent feed = new Intent().putExtra("id", "2,4,").putExtra("name", "My Feed");
        final MainActivity mine = Robolectric.buildActivity(MainActivity.class, feed).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both ids of the trailing-comma list are used, giving 4 stored news.
        assertEquals(4, count(mine)); // 24, 22, 19, 17
        assertEquals("My Feed", mine.headerName.getText().toString());
    }
}
