package com.core.imosys.ui.download;

/**
 * Lets the host activity drive the download list without depending on the fragment type.
 */
public interface DownloadFragmentContract {
    void reloadData();

    void setLoading(boolean select);

    void setRefreshing(boolean select);
}
