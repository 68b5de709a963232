/*
 * Wires a FacebookActivity to its inflated layout. The constructor looks up each view by id,
 * checks its type, stores it in the matching activity field and, for all but the action bar,
 * attaches a click listener that forwards to the activity's single onViewClicked. The binding
 * keeps its own reference to each clickable view so that unbind can later detach those listeners.
 * unbind is one-shot: it clears the activity fields and listeners, and a second call throws.
 */
package com.core.imosys.ui.facebook;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class FacebookActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value marks the binding as
   * already cleared.
   */
  private FacebookActivity target;

  /**
   * Each of the View fields below holds a clickable view so that unbind can remove its listener
   * without looking the view up again.
   */
  private View actionDeleteView;

  private View actionRemoveAdsView;

  private View actionInstagramView;

  private View layoutControlView;

  private View actionCancelView;

  private View actionSelectallView;

  private View actionRealDeleteView;

  private View layoutDeleteView;

  private View pagerView;

  private View tabLayoutView;

  private View navigationView;

  private View drawerLayoutView;

  /**
   * The source view must already hold every id used below; any missing id or wrong view type makes
   * construction throw, so the layout and this class have to change together.
   */
  public FacebookActivity_ViewBinding(FacebookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, using the description
    // text to name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'actionDelete' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageButton, so a layout change to another
    // widget type surfaces here rather than as a later ClassCastException.
    target.actionDelete = Utils.castView(view, R.id.action_delete, "field 'actionDelete'", ImageButton.class);
    actionDeleteView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap reaches onViewClicked once. All listeners share the same handler, so the
    // activity must tell views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which keeps the activity reachable from the view
        // until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_remove_ads, "field 'actionRemoveAds' and method 'onViewClicked'");
    target.actionRemoveAds = Utils.castView(view, R.id.action_remove_ads, "field 'actionRemoveAds'", ImageButton.class);
    actionRemoveAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_instagram, "field 'actionInstagram' and method 'onViewClicked'");
    target.actionInstagram = Utils.castView(view, R.id.action_instagram, "field 'actionInstagram'", ImageButton.class);
    actionInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_control, "field 'layoutControl' and method 'onViewClicked'");
    target.layoutControl = Utils.castView(view, R.id.layout_control, "field 'layoutControl'", LinearLayout.class);
    layoutControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'actionCancel' and method 'onViewClicked'");
    target.actionCancel = Utils.castView(view, R.id.action_cancel, "field 'actionCancel'", ImageButton.class);
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_selectall, "field 'actionSelectall' and method 'onViewClicked'");
    // This one is cast to CheckBox, not ImageButton; its click still goes to the same
    // onViewClicked as the buttons.
    target.actionSelectall = Utils.castView(view, R.id.action_selectall, "field 'actionSelectall'", CheckBox.class);
    actionSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_real_delete, "field 'actionRealDelete' and method 'onViewClicked'");
    target.actionRealDelete = Utils.castView(view, R.id.action_real_delete, "field 'actionRealDelete'", ImageButton.class);
    actionRealDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pager, "field 'pager' and method 'onViewClicked'");
    target.pager = Utils.castView(view, R.id.pager, "field 'pager'", ViewPager.class);
    pagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The action bar is bound as a field only, with no click listener, so it has no entry in the
    // listener fields and is only nulled in unbind.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout' and method 'onViewClicked'");
    target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    tabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_view, "field 'navView' and method 'onViewClicked'");
    target.navView = Utils.castView(view, R.id.nav_view, "field 'navView'", NavigationView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout' and method 'onViewClicked'");
    target.drawerLayout = Utils.castView(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    drawerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops every reference in both directions: the activity loses its view fields, and each view
   * loses the listener that points back at the activity.
   */
  @Override
  public void unbind() {
    FacebookActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind hit the check above, even if a step
    // below throws.
    this.target = null;

    target.actionDelete = null;
    target.actionRemoveAds = null;
    target.actionInstagram = null;
    target.layoutControl = null;
    target.actionCancel = null;
    target.actionSelectall = null;
    target.actionRealDelete = null;
    target.layoutDelete = null;
    target.pager = null;
    target.actionBar = null;
    target.tabLayout = null;
    target.navView = null;
    target.drawerLayout = null;

    // Removing the listener breaks the chain from view to listener to activity; nulling the field
    // then drops the binding's own hold on the view.
    actionDeleteView.setOnClickListener(null);
    actionDeleteView = null;
    actionRemoveAdsView.setOnClickListener(null);
    actionRemoveAdsView = null;
    actionInstagramView.setOnClickListener(null);
    actionInstagramView = null;
    layoutControlView.setOnClickListener(null);
    layoutControlView = null;
    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    actionSelectallView.setOnClickListener(null);
    actionSelectallView = null;
    actionRealDeleteView.setOnClickListener(null);
    actionRealDeleteView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    pagerView.setOnClickListener(null);
    pagerView = null;
    tabLayoutView.setOnClickListener(null);
    tabLayoutView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    drawerLayoutView.setOnClickListener(null);
    drawerLayoutView = null;
  }
}
