/*
 * Gson-mapped holder for one display resource: two integer dimensions and a source string, filled
 * from the JSON keys config_height, config_width and src.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class DisplayResource {
    @SerializedName("config_height")
    private int configHeight;
    @SerializedName("config_width")
    private int configWidth;
    @SerializedName("src")
    private String src;

    public int getConfigHeight() {
        return configHeight;
    }

    public int getConfigWidth() {
        return configWidth;
    }

    public String getSrc() {
        return src;
    }

    /**
     * The boxed Integer is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public void setConfigHeight(Integer configHeight) {
        this.configHeight = configHeight;
    }

    public void setConfigWidth(Integer configWidth) {
        this.configWidth = configWidth;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
