/*
 * View contract for the demo fragment, adding nothing to BaseView.
 */
package com.core.imosys.ui.fragement_demo;

import com.core.imosys.ui.base.BaseView;

public interface DemoMvpView extends BaseView {

}
