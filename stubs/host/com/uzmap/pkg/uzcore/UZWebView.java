package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the hybrid-app host's web view (com.uzmap.pkg.uzcore): the current window that
 * modules insert their native views into. Only what the project's module calls is here.
 */
public class UZWebView extends FrameLayout {

    public UZWebView(Context context) {
        super(context);
    }
}
