/*
 * Robolectric tests for the search screen and the category picker, run both online against the
 * test server and offline from the SQLite store. search() clears the result list's adapter, types
 * a query and advances the main looper's clock so that the screen's delayed search fires.
 * categories() reaches CategoryActivity through a drawer item of MainActivity, waits for five
 * categories and lays out the grid so that tap() can find row view holders. Offline tests first
 * call ReadingTest.home online so the database holds news and categories, then goOffline cuts
 * connectivity.
 */
package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.view.activity.CategoryActivity;
import com.soldario.ApanNews.view.activity.MainActivity;
import com.soldario.ApanNews.view.activity.ReadmoreActivity;
import com.soldario.ApanNews.view.activity.SearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindTest extends AppTestBase {

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; the 1000 by 4000
     * bounds are large enough for the rows the tests touch, otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * -1 means no adapter yet, so a search still waiting for an answer is told apart from one that
     * returned nothing.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    // Types in the search field and waits out the screen's delay.
    static RecyclerView search(SearchActivity activity, String text) throws Exception {
        final RecyclerView results = activity.findViewById(R.id.rcySearchActivity);
        // Clearing the adapter resets count to -1, so waitFor only matches the adapter set by this
        // query and not by the previous one.
        results.setAdapter(null);
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(text);
        // idleFor advances Robolectric's clock by 1.6 seconds and runs delayed tasks, so the
        // screen's search delay must be shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return results;
    }

    // Opens CategoryActivity the way the drawer item does and waits for the grid.
    static CategoryActivity categories(int drawerItem) throws Exception {
        MainActivity main = ReadingTest.home(null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        final CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitFor(() -> count(activity.findViewById(R.id.rcyCategoryFeed)) == 5);
        laidOut(activity.findViewById(R.id.rcyCategoryFeed));
        return activity;
    }

    static void tap(CategoryActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rcyCategoryFeed);
        // The click goes to rlLayoutCategory inside the row, not to the row view itself.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlLayoutCategory).performClick();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsMatchesAndOpensOne() throws Exception {
        MainActivity main = ReadingTest.home(null);
        main.findViewById(R.id.imgSearch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final RecyclerView results = search(activity, "yoga");
        // The lowercase query still finds the one news item whose title starts with "Yoga".
        waitFor(() -> count(results) == 1);
        View item = laidOut(results).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Yoga camp draws families", text(item, R.id.txtTitleSearch));
        assertTrue(text(item, R.id.txtDescriptionSearch).contains("Reporters followed"));
        assertEquals("2026-11-25", text(item, R.id.txtDate));
        assertEquals("35", text(item, R.id.txtView));
        item.findViewById(R.id.rltMainSearchItem).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadmoreActivity.class.getName(), read.getComponent().getClassName());
        // The result opens ReadmoreActivity with the news id passed as a string extra, here "25".
        assertEquals("25", read.getStringExtra("id"));

        activity.findViewById(R.id.searchBackArrow).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchMatchesTheDescriptionWithoutRegardToCase() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // An uppercase query still matches ten descriptions, so matching ignores case.
        final RecyclerView results = search(activity, "REPORTERS FOLLOWED");
        waitFor(() -> count(results) == 10);
        search(activity, "no such words");
        waitFor(() -> "No news found.".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the next search must take the failure path: the error toast
        // appears and no progress dialog is left showing.
        server.stop();
        search(activity, "reporters");
        waitForFailure();
    }

    @Test
    public void offlineSearchLooksInTheStoredNews() throws Exception {
        // An online home run stores the first page, so the offline search has data; the counts are
        // asserted without waitFor because the search runs against the local store.
        ReadingTest.home(null);
        goOffline();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, count(search(activity, "Yoga")));
        assertEquals(10, count(search(activity, "reporters")));
    }

    @Test
    public void choosingACategoryOpensItsNews() throws Exception {
        CategoryActivity activity = categories(R.id.categories);
        // The header text depends on which drawer item opened the picker.
        assertEquals("Select Category", text(activity.getWindow().getDecorView(), R.id.headerName));
        tap(activity, 1);
        // Tapping a category finishes the picker and starts MainActivity for it; Sports gives 5
        // news with id 22 first.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> ReadingTest.count(main) == 5 && ReadingTest.firstId(main).equals("22"));
        assertEquals("Sports", main.headerName.getText().toString());
    }

    @Test
    public void offlineCategoriesComeFromSqlite() throws Exception {
        ReadingTest.home(null);
        goOffline();
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("name", "Category")).setup().get();
        // Offline, the five stored categories are there as soon as setup returns, with no waiting.
        assertEquals(5, count(activity.findViewById(R.id.rcyCategoryFeed)));
    }

    @Test
    public void myFeedSavesTheChosenCategoriesAndShowsTheirNews() throws Exception {
        CategoryActivity activity = categories(R.id.feed);
        assertEquals("Select Feed", text(activity.getWindow().getDecorView(), R.id.headerName));
        tap(activity, 1); // Sports
        tap(activity, 3); // Technology
        tap(activity, 1); // Sports again: deselected
        tap(activity, 4); // Health
        // Health's row bound to Politics, as scrolling reuses it, shows Politics unselected
        RecyclerView grid = activity.findViewById(R.id.rcyCategoryFeed);
        // Position 4's holder is rebound to position 0, as scrolling does, and must lose the
        // selected background, so the selection follows the position and not the reused view.
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(4);
        grid.getAdapter().bindViewHolder(row, 0);
        assertEquals(null, row.itemView.getBackground());
        // Binding back to position 4 restores the row before the test goes on.
        grid.getAdapter().bindViewHolder(row, 4);
        // Advancing the clock by 2.1 seconds runs the delayed work after which the send control is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        View send = activity.findViewById(R.id.lnrSend);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // Only the two categories still chosen are saved, each followed by a comma; the deselected
        // Sports is dropped.
        assertEquals("5,4,", new DbAdapter(activity).allMyFeedCategory());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The feed opens MainActivity with 10 news from the chosen categories, news 25 first.
        waitFor(() -> ReadingTest.count(main) == 10 && ReadingTest.firstId(main).equals("25"));
        assertEquals("My Feed", main.headerName.getText().toString());
    }

    @Test
    public void myFeedWithNothingChosenAsksForOne() throws Exception {
        CategoryActivity activity = categories(R.id.feed);
        // Tapping the same category twice selects it and then deselects it, leaving nothing
        // chosen, so sending is refused and no activity is started.
        tap(activity, 2);
        tap(activity, 2);
        activity.findViewById(R.id.lnrSend).performClick();
        assertEquals("Select atleast one.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
