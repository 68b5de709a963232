/*
 * Base class for the app's fragments. Subclasses supply the layout and the three setup hooks,
 * while the dependency-injection component, error display and connectivity checks are all taken
 * from the hosting BaseActivity. A subclass passes its ButterKnife Unbinder to setUnBinder so that
 * onDestroyView can release the bindings.
 */
package com.core.imosys.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.core.imosys.di.ActivityComponent;

/**
 * Inflates getLayoutId, then calls onViewReady (inject and bind), initViews and afterViews in that
 * order from onViewCreated. The host must be a BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Stays null until a subclass calls setUnBinder; onDestroyView then skips the unbind.
     */
    private Unbinder unBinder;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onViewReady(View view);

    protected abstract void initViews();

    protected abstract void afterViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view);
        initViews();
        afterViews();
    }

    public BaseActivity getBaseActivity() {
        // Unchecked cast: a host that is not a BaseActivity throws ClassCastException here, and
        // the result is null while the fragment is not attached.
        return (BaseActivity) getActivity();
    }

    public ActivityComponent getActivityComponent() {
        return getBaseActivity().getActivityComponent();
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    @Override
    public void onError(int resId) {
        getBaseActivity().onError(resId);
    }

    @Override
    public boolean isNetworkConnected() {
        return getBaseActivity().isNetworkConnected();
    }

    @Override
    public void onDestroyView() {
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }
}
