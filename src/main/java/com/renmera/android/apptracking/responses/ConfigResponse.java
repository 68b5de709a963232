/*
 * Server reply whose result is one ad configuration object, parsed by Gson.
 */
package com.renmera.android.apptracking.responses;

import com.renmera.android.apptracking.models.AdConfig;

public class ConfigResponse extends ResultResponse<AdConfig> {
}
