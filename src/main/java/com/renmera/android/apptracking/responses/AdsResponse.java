/*
 * Server reply whose result is an array of ads, parsed by Gson.
 */
package com.renmera.android.apptracking.responses;

import com.renmera.android.apptracking.models.Ad;

public class AdsResponse extends ResultResponse<Ad[]> {
}
