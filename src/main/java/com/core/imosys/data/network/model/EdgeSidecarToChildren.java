/*
 * Gson model for edge_sidecar_to_children, the child list of a carousel, read as Edge entries.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EdgeSidecarToChildren {
    @SerializedName("edges")
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
