package com.core.imosys.data.network.model;

import com.google.gson.a.c;

import java.util.List;

/**
 * count is a separate field; nothing keeps it equal to the size of edges.
 */
public class EdgMediaToComment {
    @c(a = "count")
    private int count;
    @c(a = "page_info")
    private PageInfo page_info;
    @c(a = "edges")
    private List<Node> edges;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<Node> getEdges() {
        return edges;
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEdges(List<Node> edges) {
        this.edges = edges;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }
}
