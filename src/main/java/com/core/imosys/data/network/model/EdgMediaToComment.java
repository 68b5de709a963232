/*
 * Gson-mapped holder for a comment section: a total count, paging info and a list of edges, filled
 * from the JSON keys count, page_info and edges.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EdgMediaToComment {
    @SerializedName("count")
    private int count;
    @SerializedName("page_info")
    private PageInfo page_info;
    @SerializedName("edges")
    private List<Edge> edges;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, which stays null when the JSON has no edges key, so callers
     * that loop over it get an exception.
     */
    public List<Edge> getEdges() {
        return edges;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEdges(List<Edge> edges) {
        this.edges = edges;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
