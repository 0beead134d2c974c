// Stand-in for the ad SDK's native-ad template view: an empty frame, as no native ad is served here.
package com.mivorio.dev540689.app554250.AdManager.NativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Inflates no layout; lacks setNativeAd.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
