/*
 * Splash screen view contract; adds nothing beyond BaseView.
 */
package com.core.imosys.ui.splash;

import com.core.imosys.ui.base.BaseView;

public interface SplashView extends BaseView {
}
