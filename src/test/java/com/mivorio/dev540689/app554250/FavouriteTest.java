/*
 * Robolectric tests of the favourites screen. Each test first stars tracks in the two lists, then
 * checks what the screen shows, plays and removes. Every test starts from Host.startOffline and
 * ends with Host.reset; the last test relies on both stores being empty at its start.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Activities.ActivityFavourite;
import com.mivorio.dev540689.app554250.Activities.ActivityList;
import com.mivorio.dev540689.app554250.Activities.HomeNit;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelper;
import com.mivorio.dev540689.app554250.Helper.DatabaseHelperFav;
import com.mivorio.dev540689.app554250.services.PlayerAudioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tall screen gives the lists room to lay out the rows the tests click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp", shadows = HostAudioTrack.class)
public class FavouriteTest {

    @Before
    public void setUp() {
        Host.startOffline();
        HostAudioTrack.held = true;
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Stars the first two tracks of the first list and the first of the second. */
    private static void starTracks() {
        // Starring goes through the rows' own favourite buttons, so the adapters write to their
        // stores: the first list to DatabaseHelper, the second to DatabaseHelperFav, as the store
        // counts below confirm.
        ActivityList first = ListTest.open(ActivityList.class, R.id.recyclerView);
        ListTest.row(first, R.id.recyclerView, 0).findViewById(R.id.trackFavourite).performClick();
        ListTest.row(first, R.id.recyclerView, 1).findViewById(R.id.trackFavourite).performClick();
        HomeNit second = ListTest.open(HomeNit.class, R.id.recyclerView);
        ListTest.row(second, R.id.recyclerView, 0).findViewById(R.id.trackFavourite).performClick();
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static String title(Activity activity, int list, int position) {
        return ((TextView) ListTest.row(activity, list, position).findViewById(R.id.trackTitle)).getText().toString();
    }

    @Test
    public void eachListsFavouritesShowApartAndPlayInTurn() {
        starTracks();
        ActivityFavourite favourites = ListTest.open(ActivityFavourite.class, R.id.recyclerFavourite);
        assertEquals(2, count(favourites, R.id.recyclerFavourite));
        // Row 1 is the second starred track of the first list; the titles come from the track data
        // the offline start serves.
        assertEquals("Al-Ikhlas", title(favourites, R.id.recyclerFavourite, 1));
        assertEquals(1, count(favourites, R.id.recyclerFavourite1));
        assertEquals("Al-Asr", title(favourites, R.id.recyclerFavourite1, 0));

        // A tap on row 0 fills queue from the first store, and next walks that queue, so a2, the
        // second starred track, follows a1.
        ListTest.row(favourites, R.id.recyclerFavourite, 0).performClick();
        Host.deliverToPlayer();
        assertEquals("file:///android_asset/audio/a1.wav", PlayerAudioService.AUDIO_PATH);
        favourites.findViewById(R.id.btnNext).performClick();
        Host.deliverToPlayer();
        assertEquals("file:///android_asset/audio/a2.wav", PlayerAudioService.AUDIO_PATH);
    }

    @Test
    public void removingAFavouriteTakesItOutOfItsOwnListAndStoreOnly() {
        starTracks();
        ActivityFavourite favourites = ListTest.open(ActivityFavourite.class, R.id.recyclerFavourite);
        // The trash button of the second list: only its store shrinks, and the first store keeps
        // both entries.
        ListTest.row(favourites, R.id.recyclerFavourite1, 0).findViewById(R.id.trash).performClick();
        assertEquals(0, count(favourites, R.id.recyclerFavourite1));
        assertEquals(0, new DatabaseHelperFav(Host.app()).getFavouriteList().size());
        assertEquals(2, new DatabaseHelper(Host.app()).getFavouriteList().size());

        // A fresh activity reads the stores again, which shows the deletion was stored and not
        // only drawn.
        favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        assertEquals(0, count(favourites, R.id.recyclerFavourite1));
        assertEquals(2, count(favourites, R.id.recyclerFavourite));
    }

    @Test
    public void emptyStoresShowEmptyLists() {
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        // Time passes before counting, so a late load would have had time to show up.
        Host.pass(20);
        assertEquals(0, count(favourites, R.id.recyclerFavourite));
        assertEquals(0, count(favourites, R.id.recyclerFavourite1));
    }
}
