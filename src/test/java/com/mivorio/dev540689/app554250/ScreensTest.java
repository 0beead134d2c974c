/*
 * Checks three simple screens. Website loads the address saved in prefs and closes from its up
 * button. AllahNameActivity lists its 99 entries, each with a number before the name and the
 * meaning below it. TasbihCounterActivity counts taps on its number and resets to zero.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev540689.app554250.Activities.AllahNameActivity;
import com.mivorio.dev540689.app554250.Activities.TasbihCounterActivity;
import com.mivorio.dev540689.app554250.Activities.Website;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void websiteLoadsTheStoredAddressAndItsUpButtonLeaves() {
        Host.knowMedia();
        ApplicationPrefs prefs = new ApplicationPrefs(Host.app());
        prefs.setWebSite("");
        // A screen built with an empty saved address must come up without throwing; only the
        // second build, with an address, is checked.
        Robolectric.buildActivity(Website.class).setup();
        prefs.setWebSite("https://example.com/");
        Website website = Robolectric.buildActivity(Website.class).setup().get();
        assertEquals("https://example.com/", shadowOf((WebView) website.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(website.getString(R.string.website), text(website.getWindow().getDecorView(), R.id.toolbar_title));
        // Selecting the home item, as the toolbar's up arrow does, must finish the activity.
        shadowOf(website).clickMenuItem(android.R.id.home);
        assertTrue(website.isFinishing());
    }

    @Test
    public void theNamesScreenListsAll99WithTheirMeanings() {
        AllahNameActivity names = Robolectric.buildActivity(AllahNameActivity.class).setup().get();
        ListView list = names.findViewById(R.id.namesList);
        ListAdapter adapter = list.getAdapter();
        assertEquals(99, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("1. Ar-Rahman", text(first, android.R.id.text1));
        assertEquals("The Most Merciful", text(first, android.R.id.text2));
        // Entries are numbered from 1, so position 98 shows 99.
        View last = adapter.getView(98, null, list);
        assertEquals("99. As-Sabur", text(last, android.R.id.text1));
        assertEquals("The Patient", text(last, android.R.id.text2));
    }

    @Test
    public void theCounterCountsTapsAndResets() {
        TasbihCounterActivity tasbih = Robolectric.buildActivity(TasbihCounterActivity.class).setup().get();
        TextView count = tasbih.findViewById(R.id.tasbihCount);
        count.performClick();
        count.performClick();
        count.performClick();
        assertEquals("3", count.getText().toString());
        // Reset sets the count to 0, and the next tap counts on from there to 1.
        tasbih.findViewById(R.id.btnReset).performClick();
        assertEquals("0", count.getText().toString());
        count.performClick();
        assertEquals("1", count.getText().toString());
    }
}
