/*
 * Holds one menu entry: a fixed id and label, plus a visibility flag that starts true and can be
 * changed.
 */
package com.ralvirex.premiumapp3.ui.datatype;

/**
 * Class to store a particular menu item
 */
public class MenuItem {
    private final String menuItemName;
    private final int id;
    private boolean mVisible = true;

    public MenuItem(int id, String name) {
        this.id = id;
        this.menuItemName = name;
    }

    public String getItemText() {
        return this.menuItemName;
    }

    public int getMenuItemId() {
        return this.id;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
