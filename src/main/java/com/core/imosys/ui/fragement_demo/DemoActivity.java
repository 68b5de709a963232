/*
 * Host activity for DemoFragment. It binds its single container view, and its setupViews step adds
 * a fresh DemoFragment into that container. The other lifecycle hooks are left empty.
 */
package com.core.imosys.ui.fragement_demo;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.imosys.ui.base.BaseActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class DemoActivity extends BaseActivity {

  @BindView(R.id.container) FrameLayout container;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding after super.onCreate relies on the base class having already set the content view
    // from getLayoutId, or the container lookup would fail.
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_demo;
  }

  @Override
  public void setUp() {

  }

  @Override
  protected void setupViews() {
    // Adds a new fragment each time setupViews runs, tagged with the class name so it can be found
    // again through that tag.
    addFragment(DemoFragment.newInstance(), DemoFragment.class.getName(), R.id.container);
  }

  @Override
  protected void loadData() {

  }

  @Override public void showNativeAds(NativeAdManager nativeAdManager) {

  }
}
