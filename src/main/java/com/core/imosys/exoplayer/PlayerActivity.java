package com.core.imosys.exoplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.network.model.FacebookExtra;
import com.core.imosys.service.ProcessRepostIntentService;
import com.core.imosys.ui.base.BaseActivity;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

/**
 * Plays one video in ExoPlayer. ETRA_VIDEO_URL is the file (or link) played, EXTRA_INSTAGRAM_URL
 * the stored post it belongs to, if any, and EXTRA_ALLOW_DOWNLOAD marks a preview: save shows, share does not.
 */
public class PlayerActivity extends BaseActivity implements PlayerMvpView {
    public static final String EXTRA_INSTAGRAM_URL = "EXTRA_INSTAGRAM_URL";
    public static final String ETRA_VIDEO_URL = "ETRA_VIDEO_URL";
    public static final String EXTRA_ALLOW_DOWNLOAD = "EXTRA_ALLOW_DOWNLOAD";

    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.action_save)
    ImageButton actionSave;

    PlayerPresenter<PlayerMvpView> presenter;

    private String videoUrl;
    private SimpleExoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void setUp() {
        // Injection sets presenter, so it comes before onAttach.
        getActivityComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        videoUrl = getIntent().getStringExtra(ETRA_VIDEO_URL);
        // A preview is a web address with nothing on the device yet: it offers save, and share only a file.
        boolean preview = getIntent().getBooleanExtra(EXTRA_ALLOW_DOWNLOAD, false);
        actionSave.setVisibility(preview ? View.VISIBLE : View.GONE);
        findViewById(R.id.action_share).setVisibility(preview ? View.GONE : View.VISIBLE);
        // Repost and the more menu work on the stored post, so they show only when there is one.
        int postActions = presenter.setMedia(videoUrl, getIntent().getStringExtra(EXTRA_INSTAGRAM_URL)) ? View.VISIBLE : View.GONE;
        findViewById(R.id.action_repost).setVisibility(postActions);
        findViewById(R.id.action_more).setVisibility(postActions);
    }

    @Override
    protected void setupViews() {
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
    }

    @Override
    protected void loadData() {
        player.prepare(new ExtractorMediaSource.Factory(((ApplicationImpl) getApplication()).createDataSourceFactory(null))
                .createMediaSource(Uri.parse(videoUrl)));
        presenter.onPrepare();
    }

    @Override
    public void playVideo() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void onItemDeleted() {
        finish();
    }

    @Override
    public void showNativeAds(NativeAdManager nativeAdManager) {

    }

    @Override
    protected void onDestroy() {
        player.release();
        presenter.onDetach();
        super.onDestroy();
    }

    @OnClick(R.id.action_save)
    public void onViewClicked() {
        // Handed to the download service as a video, as the Facebook page does.
        Intent intent = new Intent(this, ProcessRepostIntentService.class);
        intent.putExtra("EXTRA_FACEBOOK_URL", new FacebookExtra(videoUrl, "", true));
        startService(intent);
    }

    @OnClick(R.id.action_back)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.action_more, R.id.action_share, R.id.action_repost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_more:
                presenter.showMoreMenu(this, view);
                break;
            case R.id.action_share:
                presenter.shareVideo(this);
                break;
            case R.id.action_repost:
                presenter.shareWithCaption(this);
                break;
        }
    }
}
