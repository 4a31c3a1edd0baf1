package com.uzmap.pkg.uzcore.uzmodule;

import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the hybrid-app host's module base class: a module lives on one web view and
 * inserts its native views into it and removes them. Only the members the project's module calls
 * are here.
 */
public abstract class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    /**
     * Called by the host when the window closes.
     */
    protected void onClean() {
    }

    /**
     * Adds the view to the web view with the given layout; fixedOn (a frame name) and fixed
     * (not scrolled with the page) have no meaning in a single-window host.
     */
    public final void insertViewToCurWindow(View child, ViewGroup.LayoutParams params, String fixedOn,
            boolean fixed) {
        webView.addView(child, params);
    }

    /**
     * Takes a view that insertViewToCurWindow added out of the web view.
     */
    public final void removeViewFromCurWindow(View child) {
        webView.removeView(child);
    }
}
