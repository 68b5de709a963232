/*
 * Merges the preference, storage and network contracts into one type that AppDataManager
 * implements for callers.
 */
package com.core.imosys.data;

import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.realm2.DataSource;
import com.core.imosys.data.network.NetworkMarker;

public interface DataManager extends PrefStore,
                                     DataSource,
                                     NetworkMarker {
}
