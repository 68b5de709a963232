/*
 * Gson model for one PostPage entry, exposing its graphql object.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class PostPage {
    @SerializedName("graphql")
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }
}
