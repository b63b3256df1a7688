/*
 * Pairs a list of NormGoodsBean with a long saving value. The list starts null and saving starts
 * at 0.
 */
package com.dorverio.shoppingguide.page.index.home.bean;

import com.dorverio.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;

    /**
     * A long is used, so values beyond the int range are kept; the setter stores any value,
     * including negative ones.
     */
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
