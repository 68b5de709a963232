/*
 * Gson model of entry_data, whose PostPage key holds a JSON array read as PostPage objects.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryData {
    @SerializedName("PostPage")
    private List<PostPage> postPage;

    public List<PostPage> getPostPage() {
        return postPage;
    }
}
