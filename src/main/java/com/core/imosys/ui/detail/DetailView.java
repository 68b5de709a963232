/*
 * The view side that receives a loaded Instagram item for display.
 */
package com.core.imosys.ui.detail;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.ui.base.BaseView;

public interface DetailView extends BaseView {

    void showInstagramModel(InstagramModel model);
}
