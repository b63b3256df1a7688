/*
 * Reuses the classify goods page for the 9.9 tab, changing only the goods API and the float
 * button's views. Its arguments come from HomeCategoryFragment.newInstance, so both fragment types
 * read the same keys. The float button views are static ones owned by IndexNineNewFragment and are
 * shared by every page in the pager.
 */
package com.dorverio.shoppingguide.page.index.nine;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorverio.shoppingguide.page.index.home.HomeCategoryFragment;
import com.dorverio.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;

/**
 * A goods page of the 9.9 tab: the goods of one classify at most 9.9, with the 9.9 tab's float
 * button.
 */
public class NineGoodsFragment extends HomeCategoryFragment {

    public static NineGoodsFragment newInstance(String categoryName, int categoryId) {
        NineGoodsFragment fragment = new NineGoodsFragment();
        // A HomeCategoryFragment is built here only for its arguments and is not kept.
        fragment.setArguments(HomeCategoryFragment.newInstance(categoryName, categoryId).getArguments());
        return fragment;
    }

    @Override
    public void initPresenter() {
        // "nine/goods" replaces the default "goods" API; paging and sorting work as before.
        presenter = new HomeCategoryPresenterImpl(this, "nine/goods");
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatCurrentText() {
        return IndexNineNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatTotalText() {
        return IndexNineNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }
}
