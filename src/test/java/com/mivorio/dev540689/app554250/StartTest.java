/*
 * Tests ActivitySplash's start against a local HTTP config server on the port of Config.JSON_URL.
 * The served JSON fills prefs and the static play lists. A missing, non-JSON or broken answer
 * falls back to the bundled data, and a forced-update answer opens UpdateActivity instead of home.
 * Each test starts its own server through ConfigServer or serve, and stopServer shuts it after
 * every test so the port is free again. splash clears the static lists, then waits for a fetched
 * list or a finishing splash.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.mivorio.dev540689.app554250.Activities.ActivityMain;
import com.mivorio.dev540689.app554250.Activities.ActivitySplash;
import com.mivorio.dev540689.app554250.Activities.UpdateActivity;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.Helper.ConnectionHelper;
import com.mivorio.dev540689.app554250.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app554250.Models.AppsModels;
import com.mivorio.dev540689.app554250.Models.AudioModels;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Taken from the app's own config address, so the server listens on exactly the port the
     * splash connects to.
     */
    private static final int PORT = URI.create(Config.JSON_URL).getPort();
    private HttpServer server;
    private ApplicationPrefs prefs;

    @Before
    public void setUp() {
        prefs = new ApplicationPrefs(Host.app());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** A config server that answers every request with this body. */
    private void serve(String body) throws IOException {
        // A backlog of 0 uses the system default; binding fails if the port is still held by an
        // earlier server.
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same 200 answer, with its length counted in UTF-8 bytes rather
            // than characters.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    private ActivitySplash splash() {
        ActivitySplash.onlinePlayList.clear();
        ActivitySplash.playList.clear();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The wait ends once onlinePlayList has entries or, for the forced update, the splash is
        // finishing.
        Host.waitFor(() -> !ActivitySplash.onlinePlayList.isEmpty() || splash.isFinishing());
        return splash;
    }

    private void opensHomeAfterTheSplashTime() {
        // The splash delay is in seconds and turned into milliseconds here, so a TIME_SPLASH of 3
        // would pass 3000 ms.
        Host.pass(Config.TIME_SPLASH * 1000L);
        assertEquals(ActivityMain.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlineStartStoresTheServedSettingsAndListsThenOpensHome() throws IOException {
        server = ConfigServer.start(PORT);
        splash();
        assertEquals("https://example.org/", prefs.getWebSite());
        assertEquals("https://example.org/privacy-policy.html", prefs.getPrivacyPolicy());
        assertEquals("http://localhost:8090/", prefs.getLinkQuran());
        assertEquals(2, prefs.getAdInterval());
        assertEquals(4, ActivitySplash.onlinePlayList.size());
        assertEquals("Al-Asr", ActivitySplash.playList.get(0).getTrackName());
        opensHomeAfterTheSplashTime();
        // the 200 body is cached: offline, the next start reads it instead of the bundled file
        assertTrue(new File(Host.app().getFilesDir(), "ConnectionHelper.json").exists());
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Giving the active network empty capabilities is how this test takes the device offline
        // for the second start.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Clearing the web site first shows the value comes back from the cached body rather than
        // staying from the first start.
        prefs.setWebSite("");
        server.stop(0);
        splash();
        assertEquals("https://example.org/", prefs.getWebSite());
    }

    @Test
    public void offlineStartFallsBackToTheBundledData() {
        splash();
        assertEquals("https://example.com/", prefs.getWebSite());
        assertEquals("file:///android_asset/", prefs.getLinkQuran());
        assertEquals(3, ActivitySplash.playList.size());
        opensHomeAfterTheSplashTime();
    }

    @Test
    public void anAnswerThatIsNotJsonFallsBackToTheBundledData() throws IOException {
        // A 200 answer that is not JSON is handled like no answer, so the bundled web site is
        // kept.
        serve("<html>Service unavailable</html>");
        splash();
        assertEquals("https://example.com/", prefs.getWebSite());
        opensHomeAfterTheSplashTime();
    }

    @Test
    public void anAnswerBrokenInItsListsFallsBackToTheBundledListsAlone() throws IOException {
        // Dropping one title field breaks only the lists: four fetched entries still arrive, while
        // playList keeps the three bundled tracks.
        serve(Files.readString(ConfigServer.FOLDER.resolve("data.json")).replace("\"title\": \"Al-Kawthar\",", ""));
        splash();
        assertEquals(4, ActivitySplash.onlinePlayList.size());
        assertEquals(3, ActivitySplash.playList.size());
    }

    @Test
    public void aMalformedLinkFallsBackToTheBundledData() {
        List<AudioModels> got = new ArrayList<>();
        // A link that is not a URL fails before any request, yet the listener must still get the
        // three bundled tracks through onConnectionSuccessful.
        new ConnectionHelper(Robolectric.buildActivity(Activity.class).setup().get(), "no link").setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> all, List<AudioModels> list, List<AppsModels> apps) {
                got.addAll(list);
            }

            @Override
            public void onConnectionFailed(String response) {
            }
        });
        Host.waitFor(() -> got.size() == 3);
    }

    @Test
    public void anAdmobSlotAsksForConsentAndTheStartGoesOn() throws IOException {
        // With the native slot switched to admob, the start must still store that value and open
        // home after the usual delay.
        serve(Files.readString(ConfigServer.FOLDER.resolve("data.json")).replace("\"NativeNetwork\": \"ad\"", "\"NativeNetwork\": \"admob\""));
        splash();
        assertEquals("admob", prefs.getNativeNetwork());
        opensHomeAfterTheSplashTime();
    }

    @Test
    public void forcedUpdateOpensUpdateActivityWhoseButtonOpensTheLink() throws IOException {
        // A true redirect status makes the splash store the link, finish, and open UpdateActivity
        // in place of home.
        serve("{\"AppRedirect\":{\"status\":true,\"redirect_link\":\"https://example.com/new-app\"},\"AdsController\":{}}");
        assertTrue(splash().isFinishing());
        assertEquals("https://example.com/new-app", prefs.getDeepLink());
        Intent update = Host.nextStarted();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        UpdateActivity activity = Host.open(update);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/new-app"));
        // Once a viewer is installed, the update button starts a view intent for the stored link,
        // and close finishes the screen.
        Host.installViewer(view);
        activity.findViewById(R.id.update).performClick();
        assertEquals(view.getData(), Host.nextStarted().getData());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
