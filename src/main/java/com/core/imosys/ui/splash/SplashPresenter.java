/*
 * Presenter contract for the splash screen, bound to SplashView views.
 */
package com.core.imosys.ui.splash;

import com.core.imosys.ui.base.MvpPresenter;

public interface SplashPresenter<V extends SplashView> extends MvpPresenter<V> {
}
