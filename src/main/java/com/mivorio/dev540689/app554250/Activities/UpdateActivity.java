/*
 * Shows a screen asking the user to update, with an update button and a close button. Tapping
 * update reads a stored link from ApplicationPrefs and, if it is non-empty, opens it through an
 * ACTION_VIEW intent. The intent is started only after checking that some installed activity can
 * handle it; otherwise a short toast is shown. Tapping close just finishes the activity.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mivorio.dev540689.app554250.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app554250.R;

import java.util.List;

public class UpdateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar's built-in title is turned off so the separate toolbar_title text view
            // carries the update heading instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.update_version_text);
        }
        ApplicationPrefs prefSettings = new ApplicationPrefs(getApplicationContext());

        ConstraintLayout update = findViewById(R.id.update);
        RelativeLayout close = findViewById(R.id.close);
        update.setOnClickListener(view -> {
            // The link is read at tap time, not when the screen is created, so the current stored
            // value is used; an empty link makes the tap do nothing.
            if(!prefSettings.getDeepLink().isEmpty()) {
                openLink(prefSettings.getDeepLink());
            }
        });

        close.setOnClickListener(view -> finish());
    }

    private void openLink(String url) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK together with CLEAR_TASK starts the handling app in a fresh task with that
        // task's existing activities cleared; CLEAR_TOP is added with addFlags because another
        // setFlags call would replace the first two.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentAvailable(openIntent)) {
            startActivity(openIntent);
        } else {
            Toast.makeText(getApplicationContext(), "There is no app available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when at least one activity matches the intent. MATCH_DEFAULT_ONLY limits the
     * search to activities in the default category, which is what startActivity resolves implicit
     * intents against, so a true result means startActivity has a target.
     */
    private boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    // Hide the system bars
    private void hideUIFeature() {
        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            return v.onApplyWindowInsets(insets);
        });
    }


}
