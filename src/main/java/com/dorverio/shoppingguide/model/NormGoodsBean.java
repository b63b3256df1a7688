/*
 * Gson fills these fields from the server's JSON by exact field names, so they must stay
 * snake_case. Prices are doubles, and RecCollectGoodsAdapter treats overdue == 0 as invalid and
 * any other value as valid.
 */
package com.dorverio.shoppingguide.model;

/**
 * One goods as the server sends it. overdue is 1 while its coupon is valid and 0 once the coupon
 * end time has passed.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String image;
    private double original_price;
    private double price;
    private double coupon_value;
    private int sales;
    private int overdue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    public int getOverdue() {
        return overdue;
    }
}
