package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app554250.Activities.ActivityList;
import com.mivorio.dev540689.app554250.services.PlayerAudioService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void explore() {
        Host.startOffline();
        ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        Host.waitFor(() -> recycler.getAdapter() != null);
        Host.pass(100);
        System.out.println("rows " + recycler.getAdapter().getItemCount() + " children " + recycler.getChildCount());
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trackPlay).performClick();
        PlayerAudioService service = Host.deliverToPlayer();
        for (int i = 0; i < 100; i++) {
            Host.pass(20);
            try { Thread.sleep(10); } catch (InterruptedException e) {}
            System.out.println(i + " playing " + PlayerAudioService.isPlaying + " title " + ((TextView) list.findViewById(R.id.playerTitle)).getText()
                + " t " + ((TextView) list.findViewById(R.id.timeTotal)).getText() + " e " + ((TextView) list.findViewById(R.id.timeElapsed)).getText() + " path " + PlayerAudioService.AUDIO_PATH);
            Host.deliverToPlayer();
        }
    }
}
