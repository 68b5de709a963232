/*
 * Lists stored downloads in a RecyclerView, with native ad rows mixed in by the presenter, and
 * reacts to progress broadcasts from ProcessRepostIntentService. initViews registers a local
 * broadcast receiver and asks the presenter to load items, which come back through showItems. Each
 * broadcast goes to presenter.updateProgress and returns as updateItem. Row actions open the
 * player or the detail screen, retry a download or delete it. MainActivity drives selection and
 * bulk delete through a DownloadFragmentBridge set in onCreateView, and onDestroyView detaches the
 * presenter and unregisters the receiver.
 */
package com.core.imosys.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.imosys.data.network.model.FacebookExtra;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.FbBroadcastData;
import com.core.imosys.data.network.model.WrapFacebookModel;
import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.service.ProcessRepostIntentService;
import com.core.imosys.ui.adapter.DownloadListAdapter;
import com.core.imosys.ui.base.BaseFragment;
import com.core.imosys.ui.detail2.DetailActivity2;
import com.core.imosys.ui.main.MainActivity;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

import java.util.ArrayList;

public class DownloadFragment extends BaseFragment implements DownloadListAdapter.ActionListener,
        DownloadMvpView {
    /**
     * Set by DownloadFragment_MembersInjector when onViewReady calls inject.
     */
    DownloadMvpPresenter<DownloadMvpView> presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    /**
     * Created in showItems and null until the first list arrives, so setSelectMode, selectAll,
     * deleteSelected and notifyDataChanged need showItems to have run first.
     */
    private DownloadListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created and registered in initViews, and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver;

    /**
     * The arguments are an empty bundle.
     */
    public static DownloadFragment newInstance() {
        Bundle args = new Bundle();
        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void onViewReady(View view) {
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        presenter.onAttach(this);
    }

    @Override
    public void onVideoClick(FacebookModel item) {
        Intent playIntent = new Intent(getBaseActivity(), PlayerActivity.class);
        playIntent.putExtra("com.imosys.action.VIEW", "com.imosys.action.VIEW");
        playIntent.putExtra("EXTRA_INSTAGRAM_URL", item.getUrl());
        // The player gets the local file path under ETRA_VIDEO_URL and the source URL under
        // EXTRA_INSTAGRAM_URL.
        playIntent.putExtra("ETRA_VIDEO_URL", item.getPath());
        playIntent.putExtra("EXTRA_ALLOW_DOWNLOAD", false);
        // Started through the activity, so the result for request code 10001 goes to the
        // activity's onActivityResult, not this fragment's.
        getBaseActivity().startActivityForResult(playIntent, 10001);
    }

    /**
     * Reached from DownloadPresenter.updateProgress with the status carried by a broadcast; the
     * adapter decides how each status changes its rows.
     */
    @Override
    public void updateItem(WrapFacebookModel item, int status) {
        listAdapter.handleStatus(item, status);
        if (status == 4) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onFileClick(String url) {
        Intent detailFileIntent = new Intent(getBaseActivity(),
                DetailActivity2.class);
        // DetailActivity2 reads these two extras in setUp, and false keeps its save button hidden.
        detailFileIntent.putExtra("EXTRA_INSTAGRAM_URL", url);
        detailFileIntent.putExtra("EXTRA_ALLOW_DOWNLOAD", false);
        startActivity(detailFileIntent);
    }

    @Override
    public void onRetry(String url, boolean isVideo) {
        // Without a connection only an error is shown, and no service is started.
        if (!isNetworkConnected()) {
            onError(R.string.no_internet);
        } else {
            Intent processIntent = new Intent(getBaseActivity(),
                    ProcessRepostIntentService.class);
            // Resubmits the URL to ProcessRepostIntentService under EXTRA_FACEBOOK_URL, and its
            // progress then comes back through the receiver registered in initViews.
            FacebookExtra extra = new FacebookExtra(url, "", isVideo);
            processIntent.putExtra("EXTRA_FACEBOOK_URL", extra);
            getBaseActivity().startService(processIntent);
        }
    }

    @Override
    public void showItems(ArrayList<WrapFacebookModel> items) {
        // Each list, such as the one loaded for a recreated view, gets its own adapter.
        listAdapter = new DownloadListAdapter(getBaseActivity(),
                items, this);
        recyclerview.setAdapter(listAdapter);
        listAdapter.setRecyclerView(recyclerview);
        presenter.loadNativeAds(getBaseActivity());
    }

    /**
     * Called by MainActivity through DownloadFragmentBridge.
     */
    public void setSelectMode(boolean selectionMode) {
        listAdapter.setSelectionMode(selectionMode);
    }

    @Override
    protected void initViews() {


        layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerview.setLayoutManager(layoutManager);
        // Runs on the main thread for each broadcast matching the filter below, and broadcasts
        // without a BROAD_CAST_DATA extra are ignored.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FbBroadcastData data = (FbBroadcastData) intent.getSerializableExtra("BROAD_CAST_DATA");
                if (data != null) {
                    presenter.updateProgress(data);
                }

            }
        };
        // A local registration only receives broadcasts sent through LocalBroadcastManager inside
        // this process.
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(receiver,
                new IntentFilter("ProcessRepostIntentService.RECEIVER"));

        // Runs after the layout manager is set, which updateItem relies on for scrolling.
        presenter.loadItems(getBaseActivity());
    }


    @Override
    public void onDeleteItem(String url) {
        // Only the stored model is deleted here; unlike deleteSelected, this removes no adapter
        // row.
        presenter.deleteItem(url, getBaseActivity());

    }

    public void selectAll(boolean select) {
        listAdapter.checkAll(select);
    }

    @Override
    protected void afterViews() {

    }


    @Override
    public void notifyDataChanged() {
        // Reached from DownloadPresenter.onChange, and only while ads are disabled.
        listAdapter.removeNonContentItems();
    }

    public void deleteSelected() {
        // The checked URLs are read for the store delete and again for the adapter removal, both
        // before any row is removed, so both calls see the same set.
        presenter.deleteItems(listAdapter.getCheckedUrls());
        listAdapter.removeItemsByUrl(listAdapter.getCheckedUrls());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The host cast below means this fragment can only be attached to MainActivity, and the
        // bridge lets MainActivity call deleteSelected, setSelectMode and selectAll.
        unbinder = ButterKnife.bind(this, view);
        ((MainActivity) getBaseActivity()).setDownloadListener(new DownloadFragmentBridge(this));
        return view;
    }


    @Override
    public void onDestroyView() {
        // Detaching first removes the presenter's Realm listener before the views go away.
        presenter.onDetach();
        // Pairs with the in-app registration in initViews.
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showNativeAds(NativeAdManager nativeAd) {
        // The presenter keeps every ad for later wrapModels calls and may request another.
        presenter.addNativeAd(nativeAd);
        if (listAdapter != null) {
            // Posting to the main looper runs the adapter change on the main thread, whichever
            // thread delivers the ad; with no adapter yet, the ad is kept only by the presenter.
            Handler handler = new Handler(getBaseActivity().getMainLooper());
            handler.post(() -> listAdapter.addNativeAd(nativeAd));

        }
    }
}
