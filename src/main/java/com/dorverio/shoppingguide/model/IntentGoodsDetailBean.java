/*
 * A mutable holder filled through setters and passed to GoodsDetailLauncher.open;
 * RecGoodsGridAdapter sets fromType from its own constructor argument.
 */
package com.dorverio.shoppingguide.model;

/**
 * What opens a goods detail: the goods id and the page it was opened from.
 */
public class IntentGoodsDetailBean {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
