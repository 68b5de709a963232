package com.core.imosys.data.network.model;

import com.google.gson.a.c;

/**
 * Paging state of the comment edges held by EdgMediaToComment.
 */
public class PageInfo {
    @c(a = "end_cursor")
    private String end_cursor;
    @c(a = "has_next_page")
    private boolean has_next_page;
}
