/*
 * Plain holder for one guide entry: a numeric id, a message string and an integer image id. The
 * constructor sets all three, and setters can change them later.
 */
package com.core.imosys.data.network.model;

public class GuideItem {
    private int id;
    private String message;
    private int mImageId;

    public GuideItem(int id, String message, int mImageId) {
        this.id = id;
        this.message = message;
        this.mImageId = mImageId;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getmImageId() {
        return mImageId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setmImageId(int mImageId) {
        this.mImageId = mImageId;
    }
}
