/*
 * Actions MainActivity invokes on the download list: bulk delete and row selection.
 */
package com.core.imosys.ui.download;

public interface DownloadFragmentContract {
    void deleteSelected();

    void setSelectMode(boolean select);

    void selectAll(boolean select);
}
