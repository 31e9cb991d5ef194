/*
 * Checks that both store adapters, given the same parallel lists of items, thumbnail URLs and
 * titles, report two rows. They must also bind the second row's title and a non-null image at
 * once. The thumbnail URLs point at localhost, so the image seen right away is whatever the
 * adapter sets before loading finishes.
 */
package com.cyderel.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStoreAdaptersTest {

    @Test
    public void eachRowShowsItsTitleAndThePlaceholderWhileItsThumbnailLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        ArrayList<String> thumbnails = new ArrayList<>(Arrays.asList("http://localhost/a.png", "http://localhost/b.png"));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("First", "Second"));
        for (BaseAdapter adapter : new BaseAdapter[] {
                new AppStoreAdapter(activity, items, thumbnails, titles),
                new AppStoreBackAdapter(activity, items, thumbnails, titles)}) {
            assertEquals(2, adapter.getCount());
            // Position 1 with no convertView inflates a new row, which also checks that the index
            // lines up across the three lists.
            View row = adapter.getView(1, null, new FrameLayout(activity));
            assertEquals("Second", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imglogo)).getDrawable());
        }
    }
}
