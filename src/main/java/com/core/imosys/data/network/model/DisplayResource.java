package com.core.imosys.data.network.model;

import com.google.gson.a.c;

/**
 * Getters return 0 for sizes that were never set.
 */
public class DisplayResource {
    @c(a = "config_height")
    private int configHeight;
    @c(a = "config_width")
    private int configWidth;
    @c(a = "src")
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
     * Must not be null: the Integer is unboxed into an int field, and null throws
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
