/*
 * Gson model for one entry of an edges list, holding its node object.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class Edge {
    @SerializedName("node")
    private Node node;

    public Node getNode() {
        return node;
    }
}
