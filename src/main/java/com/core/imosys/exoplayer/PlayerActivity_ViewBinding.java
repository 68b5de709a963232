/*
 * Binds the player screen's views into PlayerActivity by resource id and routes their clicks to
 * its methods. The constructor fills actionBar, divider and actionSave on the target and keeps
 * each clickable view in a field of its own. unbind later detaches every listener and clears those
 * target fields, and it may run only once.
 */
package com.core.imosys.exoplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private PlayerActivity target;

  private View actionSaveView;
  private View actionBackView;
  private View actionMoreView;
  private View actionShareView;
  private View actionRepostView;

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the layout lacks the
    // id, so a layout change breaks binding at once instead of leaving a null field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.divider, "field 'divider'");
    View view;
    // The save button is both a field and a click source, so its one view is cast and also given a
    // listener; it calls the no-argument onViewClicked, unlike more, share and repost.
    view = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.action_save,
        "field 'actionSave' and method 'onViewClicked'");
    target.actionSave = Utils.castView(view, com.picasa.vidfacevideodownloader.R.id.action_save,
        "field 'actionSave'", ImageButton.class);
    actionSaveView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back view is not stored on the target; only this binding keeps it, so unbind can reach
    // it.
    view = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.action_back, "method 'onBack'");
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.action_more, "method 'onViewClicked'");
    actionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // More, share and repost all go to one onViewClicked handler, which gets the clicked view
        // as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.action_share, "method 'onViewClicked'");
    actionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.picasa.vidfacevideodownloader.R.id.action_repost, "method 'onViewClicked'");
    actionRepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and nulling the field before any clearing makes a second unbind throw instead
    // of clearing twice.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.divider = null;
    target.actionSave = null;

    // The listeners capture the activity, so removing them from the stored views drops those
    // references after unbinding.
    actionSaveView.setOnClickListener(null);
    actionSaveView = null;
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
    actionShareView.setOnClickListener(null);
    actionShareView = null;
    actionRepostView.setOnClickListener(null);
    actionRepostView = null;
  }
}
