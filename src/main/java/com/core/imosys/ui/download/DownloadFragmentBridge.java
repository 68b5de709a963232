package com.core.imosys.ui.download;

/**
 * Forwards contract calls to the fragment. setSelectMode toggles selection mode, and selectAll
 * checks or unchecks all rows.
 */
public class DownloadFragmentBridge implements DownloadFragmentContract {
    private DownloadFragment fragment;

    public DownloadFragmentBridge(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deleteSelected() {
        fragment.deleteSelected();
    }

    @Override
    public void setSelectMode(boolean select) {
        fragment.setSelectMode(select);
    }

    @Override
    public void selectAll(boolean select) {
        fragment.selectAll(select);
    }
}
