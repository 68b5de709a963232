/*
 * Base of Gson-parsed server replies, carrying the integer error field.
 */
package com.renmera.android.apptracking.responses;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("error")
    private int error;

    public int getError() {
        return error;
    }
}
