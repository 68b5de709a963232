/*
 * Adds a typed result field beside the error code; each subclass fixes what the result holds.
 */
package com.renmera.android.apptracking.responses;

import com.google.gson.annotations.SerializedName;

public class ResultResponse<T> extends BaseResponse {

    @SerializedName("result")
    private T result;

    public T getResult() {
        return result;
    }
}
