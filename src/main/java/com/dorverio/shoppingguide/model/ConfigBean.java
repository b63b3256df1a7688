/*
 * Gson fills these fields from the data object of the config answer by exact field names, so the
 * snake_case names must match what the server sends. There are no setters. Any field the answer
 * lacks stays null, or 0 for the version code.
 */
package com.dorverio.shoppingguide.model;

import java.util.Map;

/**
 * The server's config: search keyword, float ad, share text, web links of the pages that open in
 * the browser, and the latest version.
 */
public class ConfigBean {

    private String search_keyword;
    private LinkBean float_ad;
    private LinkBean share;
    /**
     * Keys and addresses exactly as the server sends them; null when the answer has no links.
     */
    private Map<String, String> links;
    private VersionBean version;

    public String getSearch_keyword() {
        return search_keyword;
    }

    public LinkBean getFloat_ad() {
        return float_ad;
    }

    public LinkBean getShare() {
        return share;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public VersionBean getVersion() {
        return version;
    }

    /**
     * A picture or text with the address it leads to.
     */
    public static class LinkBean {
        private String image;
        private String text;
        private String link;

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * The latest version as the server gives it; code is an int that stays 0 when the answer lacks
     * it.
     */
    public static class VersionBean {
        private int code;
        private String name;
        private String notification;
        private String file;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getNotification() {
            return notification;
        }

        public String getFile() {
            return file;
        }
    }
}
