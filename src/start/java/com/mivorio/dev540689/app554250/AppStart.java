/*
 * Runs the app headless: builds the launcher activity, steps simulated main-looper time, follows
 * each activity the app starts and saves a PNG of every screen it reaches. At the end it prints
 * which settings source the app used and which activity it stands on.
 */
package com.mivorio.dev540689.app554250;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivorio.dev540689.app554250.Activities.ActivitySplash;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher activity under Robolectric, its host here: `mvn -Pstart test`.
 * It does only the host's part: it lets time pass, opens each activity the app starts, and writes
 * a picture of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        screen(activity);
        // 20 s of the app's time; the sleeps leave the app's worker threads real time to fetch.
        for (int step = 0; step < 400; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed along, so its extras reach the new activity; the
                // earlier activity is left as it was.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                screen(activity);
            }
        }
        String link = new ApplicationPrefs(activity).getLinkQuran();
        // A stored link starting with http counts as config-server data; anything else counts as
        // the bundled file.
        System.out.println("Settings from " + (link.startsWith("http") ? "the config server" : "the bundled data.json")
                + "; the app stands on " + activity.getClass().getSimpleName());
    }

    private static void screen(Activity activity) throws Exception {
        // Runs pending main-thread work first, so the picture shows the screen after layout.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the simple class name, so a screen reached twice keeps only its last picture.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + file);
    }
}
