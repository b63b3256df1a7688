/*
 * An immutable pair set once in the constructor; cid is an int here, while CategoryIdStore keeps
 * its id as a string.
 */
package com.dorverio.shoppingguide.model.db;

/**
 * A classify of goods on the home tab: its id and name.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
