/*
 * Shows the media of one Instagram item in a list. setUp injects the presenter, binds the views,
 * attaches this view and asks the presenter to load the item named by the intent extra. The
 * presenter answers through showInstagramModel, which installs a new adapter. Video playback
 * follows the activity's pause and back key through JZVideoPlayer's static methods.
 */
package com.core.imosys.ui.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.ui.adapter.InstagramMediaAdapter;
import com.core.imosys.ui.base.BaseActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class DetailActivity extends BaseActivity implements DetailView {

    DetailPresenter<DetailView> presenter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private InstagramMediaAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void setUp() {
        // Order matters here. Injection sets presenter, which onAttach needs. The presenter's
        // loadInstagramModel calls getView, so onAttach must run before it.
        getActivityComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        // This is null if the intent lacks the extra; it is passed on unchecked.
        String url = getIntent().getStringExtra("EXTRA_INSTAGRAM_URL");
        presenter.loadInstagramModel(url);
    }

    @Override
    protected void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row's attach and detach are forwarded to JZVideoPlayer. On attach, the R.id.videoplayer id is
        // passed along with the row view.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                JZVideoPlayer.onChildViewAttachedToWindow(view, R.id.videoplayer);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer.onChildViewDetachedFromWindow(view);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when JZVideoPlayer.backPress() returns false.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players whenever the activity pauses, so playback does not continue behind
        // it.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class teardown runs.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showInstagramModel(InstagramModel instagramModel) {
        // Each call replaces the adapter, so a repeated load shows only the latest model.
        adapter = new InstagramMediaAdapter(instagramModel, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNativeAds(NativeAdManager manager) {
    }
}
