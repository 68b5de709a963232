/*
 * Loads an Instagram item from the DataManager on the calling thread and passes it to the attached
 * view.
 */
package com.core.imosys.ui.detail;

import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.ui.base.BasePresenter;

public class DetailPresenterImpl<V extends DetailView> extends BasePresenter<V>
        implements DetailPresenter<V> {

    public DetailPresenterImpl(DataManager dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadInstagramModel(String url) {
        InstagramModel model = getDataManager().getInstagramModel(url);
        // A null model leaves the view unchanged, with no error shown.
        if (model != null) {
            getView().showInstagramModel(model);
        }
    }
}
