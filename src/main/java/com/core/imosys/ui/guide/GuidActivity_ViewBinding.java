/*
 * Connects GuidActivity's layout to its fields. The constructor looks up the pager and indicator
 * by id and wires the skip view to onViewClicked through a debouncing listener, and unbind
 * reverses each of these steps.
 */
package com.core.imosys.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

import me.relex.circleindicator.CircleIndicator;

public class GuidActivity_ViewBinding implements Unbinder {
  private GuidActivity target;

  private View skipView;

  public GuidActivity_ViewBinding(final GuidActivity target, View source) {
    this.target = target;

    View view;
    target.viwpaper = Utils.findRequiredViewAsType(source, R.id.viwpaper, "field 'viwpaper'", ViewPager.class);
    target.guidePagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'guidePagerIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.cmd_skip, "method 'onViewClicked'");
    skipView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuidActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viwpaper = null;
    target.guidePagerIndicator = null;

    // Removing the listener drops the anonymous class's captured reference back to the activity.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
