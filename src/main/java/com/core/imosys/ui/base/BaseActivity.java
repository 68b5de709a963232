/*
 * Base for the app's screens: onCreate inflates the layout a subclass names, binds its views,
 * builds the per-activity dependency component from the application's component, then calls the
 * subclass hooks setUp, setupViews and loadData in that order. It holds one progress dialog and
 * the view binding, both released in onDestroy. It also offers toast, permission, keyboard,
 * fragment and analytics helpers, and answers the BaseView callbacks that presenters call.
 */
package com.core.imosys.ui.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.di.ActivityComponent;
import com.core.imosys.di.ActivityComponentImpl;
import com.core.imosys.di2.ActivityModule;
import com.core.imosys.util.NetworkUtils;
import com.core.imosys.util.ShareUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private ActivityComponent activityComponent;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Reuses the existing instance, so a second call does nothing.
     */
    private void initFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
    }

    // support fragment transaction
    public void addFragment(Fragment fragment, String tag, int containerViewId) {
        // Adding under the tag and pushing that same tag onto the back stack lets Back pop this
        // fragment; commit throws if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public void logEvent(String itemId, Bundle bundle) {
        // Relies on onCreate having run initFirebaseAnalytics, since firebaseAnalytics starts out
        // null.
        firebaseAnalytics.logEvent(itemId, bundle);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // asking the system.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before the activity uses it so the font library can apply its fonts to
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setUp();

    protected abstract void setupViews();

    protected abstract void loadData();

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injectViews, because binding looks up views inside it.
        setContentView(getLayoutId());
        // Built before setUp so subclasses can inject their dependencies there; getApplication
        // must return an ApplicationImpl or the cast throws.
        activityComponent = ActivityComponentImpl.builder()
                .setActivityModule(new ActivityModule(this))
                .setAppComponent(((ApplicationImpl) getApplication()).getAppComponent())
                .build();
        injectViews();
        hideKeyboard();
        initFirebaseAnalytics();
        setUp();
        setupViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dismisses a still-visible dialog before the window goes away.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onError(int resId) {
        showToast(getString(resId));
    }

    public void showLoading() {
        // Cancels any dialog still on screen first, so overwriting the field never leaves an old
        // dialog showing.
        hideLoading();
        progressDialog = ShareUtils.showProgressDialog(this);
    }

    public void hideLoading() {
        // The field is null if showLoading never ran; cancelling only a showing dialog makes
        // repeated calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void onRetry() {

    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void injectViews() {
        setUnbinder(ButterKnife.bind(this));
    }

    public void closeActivity() {
        finish();
    }
}
