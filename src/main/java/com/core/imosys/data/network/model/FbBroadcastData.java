/*
 * Serializable wrapper that pairs a FacebookModel with its own progress value and an integer
 * status code.
 */
package com.core.imosys.data.network.model;

import java.io.Serializable;

public class FbBroadcastData implements Serializable{
    private FacebookModel data;
    private int progress;
    private int status;

    /**
     * Leaves progress and status at 0. The progress here is separate from the one inside the
     * wrapped model.
     */
    public FbBroadcastData(FacebookModel data) {
        this.data = data;
    }

    public FbBroadcastData(FacebookModel data, int progress, int status) {
        this.data = data;
        this.progress = progress;
        this.status = status;
    }

    public FacebookModel getData() {
        return data;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public void setData(FacebookModel data) {
        this.data = data;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
