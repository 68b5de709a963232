/*
 * Binds the fragment's three views from the inflated layout and routes a click on the reload
 * layout to onViewClicked; unbind nulls those fields and removes the listener. The findRequired
 * calls throw if an id is missing or holds the wrong view type, and the message names the field.
 */
package com.core.imosys.ui.facebook;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.imosys.ui.custom.CustomSwipeRefreshLayout;
import com.picasa.vidfacevideodownloader.R;

public class FaceBookFragment_ViewBinding implements Unbinder {
    private FaceBookFragment target;

    private View viewReload;

    public FaceBookFragment_ViewBinding(final FaceBookFragment target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClicked'");
        target.reload = Utils.castView(view, R.id.reload, "field 'reload'", LinearLayout.class);
        viewReload = view;
        // The debouncing listener ignores a click that arrives too soon after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FaceBookFragment target = this.target;
        // A second unbind throws instead of passing silently, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.reload = null;
        target.swipeRefresh = null;

        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
