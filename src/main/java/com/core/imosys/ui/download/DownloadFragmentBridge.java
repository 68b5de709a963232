package com.core.imosys.ui.download;

/**
 * Forwards contract calls to the fragment. setLoading toggles selection mode, and setRefreshing
 * checks or unchecks all rows.
 */
public class DownloadFragmentBridge implements DownloadFragmentContract {
    private DownloadFragment fragment;

    public DownloadFragmentBridge(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reloadData() {
        fragment.reloadData();
    }

    @Override
    public void setLoading(boolean select) {
        fragment.setLoading(select);
    }

    @Override
    public void setRefreshing(boolean select) {
        fragment.setRefreshing(select);
    }
}
