/*
 * Gson-mapped paging cursor and has-next flag. There are no accessors, so the fields can only be
 * reached by reflection.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class PageInfo {
    @SerializedName("end_cursor")
    private String end_cursor;
    @SerializedName("has_next_page")
    private boolean has_next_page;
}
