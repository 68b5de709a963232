/*
 * Declares the app-wide graph: injection into the application and access to the shared data
 * manager.
 */
package com.core.imosys.di;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.DataManager;

public interface AppComponent {



    void inject(ApplicationImpl baseApp);
    DataManager getDataManager();

}
