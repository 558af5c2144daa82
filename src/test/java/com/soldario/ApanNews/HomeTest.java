package com.soldario.ApanNews;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.soldario.ApanNews.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void startShowsTheNewestNewsFromTheServer() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.MainFragementViewPager);
        waitFor(() -> pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        TextView title = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.mainViewPagerTitle);
        assertEquals("Yoga  camp  draws  families", title.getText().toString());
        assertEquals("All News", activity.headerName.getText().toString());
    }
}
