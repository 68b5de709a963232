/*
 * Declares the screen-level injection points: each inject overload fills the presenter of one
 * activity or fragment, and ActivityComponentImpl routes each to its own members injector. The
 * overload is chosen by the argument's static type, so callers must pass the exact screen class.
 */
package com.core.imosys.di;

import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.ui.detail.DetailActivity;
import com.core.imosys.ui.detail2.DetailActivity2;
import com.core.imosys.ui.download.DownloadFragment;
import com.core.imosys.ui.facebook.FaceBookFragment;
import com.core.imosys.ui.fragement_demo.DemoFragment;
import com.core.imosys.ui.main.MainActivity;
import com.core.imosys.ui.splash.SplashActivity;

public interface ActivityComponent {



    void inject(PlayerActivity playerActivity);

    void inject(DetailActivity detailActivity);

    void inject(DetailActivity2 detailActivity);

    void inject(DownloadFragment downloadFragment);

    void inject(FaceBookFragment facebookFragment);

    void inject(DemoFragment demoFragment);



    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);
}
