// The host's part of the start command (not a test of the app): starts the stand-in server on 127.0.0.1,
// points the app at it, launches the launcher activity in Robolectric, waits for the news, prints what the
// first screen shows and saves a picture of it as target/start.png.
// Run with: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package newsapi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soldario.ApanNews.R;
import com.soldario.ApanNews.models.responseModel.CategoryMiniResponseModel;
import com.soldario.ApanNews.utils.DbAdapter;
import com.soldario.ApanNews.view.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        NewsServer server = NewsServer.start(0);
        System.setProperty("apannews.baseUrl", server.baseUrl());
        System.out.println("News API stand-in listening on " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.MainFragementViewPager);
        long end = System.currentTimeMillis() + 30000;
        while ((pager == null || pager.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            pager = activity.findViewById(R.id.MainFragementViewPager);
        }
        Thread.sleep(1000); // let the pictures arrive
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Header: " + activity.headerName.getText());
        if (pager != null && pager.getAdapter().getCount() > 0) {
            View page = pager.getChildAt(pager.getChildCount() - 1);
            System.out.println("Page 1 of " + pager.getAdapter().getCount() + ": "
                    + ((TextView) page.findViewById(R.id.mainViewPagerTitle)).getText());
        } else {
            System.out.println("No news arrived.");
        }
        StringBuilder names = new StringBuilder();
        for (CategoryMiniResponseModel category : new DbAdapter(activity).getcategory()) {
            names.append(names.length() > 0 ? ", " : "").append(category.getName());
        }
        System.out.println("Categories loaded: " + names);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved a picture of the screen as target/start.png");
        server.stop();
    }
}
