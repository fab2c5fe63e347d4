package com.alnetia.app.adapter;

/**
 * Tree items made of an icon and a line of text, drawn by GroupHeaderHolder.
 */
public class IconTreeItemHolder {

    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
