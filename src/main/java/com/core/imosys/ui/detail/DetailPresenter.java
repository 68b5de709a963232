/*
 * Declares the presenter call that loads an item by its URL.
 */
package com.core.imosys.ui.detail;

import com.core.imosys.ui.base.MvpPresenter;

public interface DetailPresenter<V extends DetailView> extends MvpPresenter<V> {
    void loadInstagramModel(String url);
}
