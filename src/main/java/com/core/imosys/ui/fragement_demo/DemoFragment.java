/*
 * Fragment that shows a native ad in its NativeAdsView. When its view is ready it gets its
 * presenter by injection, binds its views and attaches itself to the presenter. It then asks the
 * presenter to load native ads for the host activity. The ad manager comes back through
 * showNativeAds and is applied on the main thread, and the presenter is detached when the view is
 * destroyed.
 */
package com.core.imosys.ui.fragement_demo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.imosys.ui.base.BaseFragment;
import com.core.imosys.ui.custom.NativeAdsView;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class DemoFragment extends BaseFragment implements DemoMvpView{

  @BindView(R.id.nativeAdsView) NativeAdsView nativeAdsView;

  DemoMvpPresenter<DemoMvpView> presenter;

  Unbinder unbinder;

  /**
   * Starts with an empty arguments Bundle, so getArguments() is non-null from the first lifecycle
   * callback.
   */
  public static DemoFragment newInstance() {
    Bundle bundle = new Bundle();
    DemoFragment fragment = new DemoFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_demo;
  }

  @Override protected void onViewReady(View view) {
    // Injection has to come first, since presenter stays null until the injector sets it and
    // onAttach below would otherwise throw.
    getActivityComponent().inject(this);
    setUnBinder(ButterKnife.bind(this, view));
    presenter.onAttach(this);
  }

  @Override
  protected void afterViews() {

  }

  @Override protected void initViews() {
    // Passes the host activity to the presenter, which is expected to answer through
    // showNativeAds.
    presenter.loadNativeAds(getBaseActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, inflater.inflate(getLayoutId(), container, false));
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onDestroyView() {
    // Detaching the presenter first stops it from calling back into this view while the view is
    // torn down; unbinding last clears the bound fields.
    presenter.onDetach();
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void showNativeAds(NativeAdManager nativeAdManager) {
    // Posting to the main looper lets showNativeAds be called from any thread, because the view is
    // only touched inside the posted task on the UI thread.
    final Handler handler = new Handler(getBaseActivity().getMainLooper());
    handler.post(
        () ->
            nativeAdsView.setData(nativeAdManager)
    );
  }

}
