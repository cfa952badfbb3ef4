/*
 * The 9.9 tab response: navigation entries for the grid, and tabs that each become a goods page.
 */
package com.evrorel.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 tab: its navigation entries and its goods tabs.
 */
public class NineIndexBean {

    private List<Navigation> navigation;
    private List<Tab> tabs;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /** An entry with its picture and the jump value of what it opens. */
    public static class Navigation {

        private String title;
        private String pic;
        private String jump;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        /**
         * handleJump parses this, and it acts only when the path is "nine/gather".
         */
        public String getJump() {
            return jump;
        }
    }

    public static class Tab {

        /**
         * Sent as the "tab" filter of that tab's goods requests.
         */
        private String id;
        private String title;

        public String getId() {
            // Read as the tab's filter value when its goods page is built.
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
