/*
 * Callbacks through which the download presenter replaces the whole list, updates one row, or
 * drops the non-content rows.
 */
package com.core.imosys.ui.download;

import com.core.imosys.data.network.model.WrapFacebookModel;
import com.core.imosys.ui.base.BaseView;

import java.util.ArrayList;

public interface DownloadMvpView extends BaseView {
    void showItems(ArrayList<WrapFacebookModel> items);

    void updateItem(WrapFacebookModel item, int status);

    void notifyDataChanged();

}
