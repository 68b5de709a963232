/*
 * Looks up the activity's pager, page label and save button by id, wires the back button to
 * onViewClicked, and undoes all of this in unbind.
 */
package com.core.imosys.ui.detail2;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class DetailActivity2_ViewBinding implements Unbinder {
  private DetailActivity2 target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View viewActionBack;

  public DetailActivity2_ViewBinding(final DetailActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must contain all four ids.
    target.viewpaper = Utils.findRequiredViewAsType(source, R.id.viewpaper, "field 'viewpaper'", ViewPager.class);
    target.pageIndex = Utils.findRequiredViewAsType(source, R.id.pageIndex, "field 'pageIndex'", TextView.class);
    target.actionSave = Utils.findRequiredViewAsType(source, R.id.action_save, "field 'actionSave'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onViewClicked'");
    viewActionBack = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity2 target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpaper = null;
    target.pageIndex = null;
    target.actionSave = null;

    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
