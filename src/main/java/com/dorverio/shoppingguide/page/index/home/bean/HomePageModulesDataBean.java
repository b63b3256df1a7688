/*
 * Carries one home module as parsed from the server: a styled title and subtitle, a count down
 * flag and the module's goods. Title and subtitle share one shape: a text plus start and end
 * values for the text colour and the background. The nested goods type is the model goods bean
 * under a local name, so its items go straight to GoodsVH.bind.
 */
package com.dorverio.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * One item of a home page module: its title and subtitle with their styles, whether a count down
 * replaces the subtitle, and its goods.
 */
public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * A text with its colour (one colour, or a gradient from start to end) and background.
     */
    public static class TitleBean {

        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Adds nothing, so a subtitle is read exactly like a title.
     */
    public static class SubtitleBean extends TitleBean {
    }

    public static class NormGoodsBean extends com.dorverio.shoppingguide.model.NormGoodsBean {
    }
}
