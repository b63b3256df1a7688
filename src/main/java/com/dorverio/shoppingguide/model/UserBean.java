/*
 * Gson fills it by exact field names; fields the answer lacks stay null or 0, so a login answer
 * may carry only the token.
 */
package com.dorverio.shoppingguide.model;

/**
 * A user as the server sends it: the token of a login, or the user's info.
 */
public class UserBean {

    private String token;
    private String name;
    private String logo;
    private double saved_money;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public double getSaved_money() {
        return saved_money;
    }
}
