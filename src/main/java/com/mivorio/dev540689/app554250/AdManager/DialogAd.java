/*
 * Shows a non-cancelable, transparent, undimmed dialog as soon as it is constructed, and about two
 * seconds later notifies the registered OnDialogAdFinish listener, provided the activity is not
 * finishing. If building or showing the dialog throws, the listener is notified on the next
 * main-loop turn instead.
 */
package com.mivorio.dev540689.app554250.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.mivorio.dev540689.app554250.R;

import java.util.Objects;

public class DialogAd extends Dialog {
    private final Activity activity;
    public final int alertTime = 2000;
    private OnDialogAdFinish onDialogAdFinish;

    public DialogAd(Activity activity) {
        super(activity);
        this.activity = activity;
        try {
            setContentView(R.layout.dialog_ad);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            setCancelable(false);

            // new Handler() binds to the calling thread's looper, so the constructor must run on a
            // thread that has one, normally the main thread; the delay is alertTime, 2000 ms.
            new Handler().postDelayed(() -> activity.runOnUiThread(this::onDismissAlert), alertTime);

            show();
        } catch (Exception e) {
            // Posted, so the caller can set its listener first.
            new Handler(Looper.getMainLooper()).post(this::onDismissAlert);
        }
    }

    /**
     * The listener is looked up when this runs, so one set after construction is still called;
     * nothing is called for a finishing activity or a null listener.
     */
    private void onDismissAlert() {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                if(onDialogAdFinish != null)
                    onDialogAdFinish.onDialogAdFinish();
            }
        });
    }

    public void setOnDialogAdFinish(OnDialogAdFinish onDialogAdFinish) {
        this.onDialogAdFinish = onDialogAdFinish;
    }

    public interface OnDialogAdFinish {
        void onDialogAdFinish();
    }
}
