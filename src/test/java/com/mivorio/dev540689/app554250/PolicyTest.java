/*
 * Tests FragmentWebView as the policy screen. It loads the privacy policy address saved in prefs
 * into its web view and shows a retry panel when the page fails. Its launch button hands the
 * address to another app, or shows a toast when none can take it. When destroyed, it releases its
 * click sound player. Host.knowMedia runs before each screen is built so that sound can prepare.
 */
package com.mivorio.dev540689.app554250;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivorio.dev540689.app554250.Activities.FragmentWebView;
import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    private static final String URL = "https://example.com/privacy-policy.html";

    private FragmentWebView policy() {
        Host.knowMedia();
        new ApplicationPrefs(Host.app()).setPrivacyPolicy(URL);
        return Robolectric.buildActivity(FragmentWebView.class).setup().get();
    }

    @Test
    public void loadsTheStoredPolicyAndShowsTheRetryPanelOnALoadError() {
        FragmentWebView policy = policy();
        WebView web = policy.findViewById(R.id.web);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // Calls the client's error callback as WebView would for a failed host lookup on the main
        // page.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", URL);
        assertEquals(View.VISIBLE, policy.findViewById(R.id.lyt_failed).getVisibility());
    }

    @Test
    public void openOutsideAsksToViewThePolicyOrSaysNoAppCan() {
        FragmentWebView policy = policy();
        policy.findViewById(R.id.launch).performClick();
        // No app resolves the view intent yet, so the click only shows the message; after
        // installViewer, the same click starts the view intent with the policy address.
        assertEquals(Config.NotAvailableMessage, ShadowToast.getTextOfLatestToast());
        Host.installViewer(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        policy.findViewById(R.id.launch).performClick();
        assertEquals(URL, Host.nextStarted().getDataString());
    }

    @Test
    public void aLinkNoAppTakesStaysAndClosingReleasesTheClickSound() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Host.knowMedia();
        ActivityController<FragmentWebView> screen = Robolectric.buildActivity(FragmentWebView.class).setup();
        WebView web = screen.get().findViewById(R.id.web);
        // With activity checks on, starting an intent no app resolves would throw, so returning
        // true here shows the screen kept such a link without crashing.
        shadowOf(Host.app()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:someone@example.com"));
        screen.pause().stop().destroy();
        // The first media player created is the click sound, and after destroy it must be in the
        // END state that release sets.
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
    }
}
