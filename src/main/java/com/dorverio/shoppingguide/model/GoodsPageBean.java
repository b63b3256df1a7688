/*
 * Gson fills it by exact field names. total counts the goods of the whole list, while list holds
 * only this page's goods.
 */
package com.dorverio.shoppingguide.model;

import java.util.List;

/**
 * One page of a goods list: its goods, how many goods the list has in all, and the orders the
 * server can sort it by.
 */
public class GoodsPageBean {

    private List<NormGoodsBean> list;
    private int total;
    private List<OrderBean> orders;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    /**
     * One sort choice: sort is its number and name is its label.
     */
    public static class OrderBean {
        private int sort;
        private String name;

        public int getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }
    }
}
