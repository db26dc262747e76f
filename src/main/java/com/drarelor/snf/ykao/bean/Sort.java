package com.drarelor.snf.ykao.bean;

import java.util.List;

/**
 * One category of the "sort" config: a title, an icon URL, a URL (empty when the category only
 * lists its entries) and its entries.
 */
public class Sort {
    private String title;
    private String icon;
    private String url;
    private List<ItemSort> itemSort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ItemSort> getItemSort() {
        return itemSort;
    }

    public void setItemSort(List<ItemSort> itemSort) {
        this.itemSort = itemSort;
    }

    /**
     * One entry of a category: title, icon URL and the page it opens.
     */
    public static class ItemSort {
        private String title;
        private String icon;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
