/*
 * Binds MainActivity's layout. The constructor resolves each annotated field by id, failing if a
 * view is missing or of the wrong type, and gives seven clickable views a debouncing listener that
 * forwards the clicked view to onViewClicked. unbind clears the activity's fields and then the
 * listeners, and it may run only once.
 */
package com.core.imosys.ui.main;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.picasa.vidfacevideodownloader.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These view references are kept so unbind can remove the click listeners. Four are also
   * activity fields. The drawer menu, real-delete and cancel views have no field in the activity,
   * so only these references reach them.
   */
  private View selectAllView;

  private View removeAdsView;

  private View deleteView;

  private View instagramView;

  private View drawerMenuView;

  private View realDeleteView;

  private View cancelView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", LinearLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast. The
    // description names both uses so a missing view reports each one.
    view = Utils.findRequiredView(source, R.id.action_selectall, "field 'mSelectAll' and method 'onViewClicked'");
    // castView fails if the view found under this id is not a CheckBox.
    target.mSelectAll = Utils.castView(view, R.id.action_selectall, "field 'mSelectAll'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_remove_ads, "field 'actionRemoveAds' and method 'onViewClicked'");
    target.actionRemoveAds = Utils.castView(view, R.id.action_remove_ads, "field 'actionRemoveAds'", ImageButton.class);
    removeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'actionDelete' and method 'onViewClicked'");
    target.actionDelete = Utils.castView(view, R.id.action_delete, "field 'actionDelete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.action_instagram, "field 'actionInstagram' and method 'onViewClicked'");
    target.actionInstagram = Utils.castView(view, R.id.action_instagram, "field 'actionInstagram'", ImageButton.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_menu_iv, "method 'onViewClicked'");
    drawerMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_real_delete, "method 'onViewClicked'");
    realDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before anything else, so a repeat call throws instead of writing into a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.drawerLayout = null;
    target.layoutControl = null;
    target.layoutDelete = null;
    target.mSelectAll = null;
    target.actionRemoveAds = null;
    target.actionDelete = null;
    target.pager = null;
    target.tabLayout = null;
    target.actionInstagram = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity after unbinding.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    removeAdsView.setOnClickListener(null);
    removeAdsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    drawerMenuView.setOnClickListener(null);
    drawerMenuView = null;
    realDeleteView.setOnClickListener(null);
    realDeleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
