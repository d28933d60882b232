/*
 * Keeps an ordered list of menu items whose ids are their index in the list of names they were
 * built from. Visibility is set by id and read back by filtering. getVisibleMenuItems returns a
 * new container that shares the same MenuItem objects, so later visibility changes on those items
 * show in both containers.
 */
package com.ralvirex.premiumapp3.ui.datatype;

import java.util.ArrayList;
import java.util.List;

/**
 * Class container to store all the menu items
 */
public class MenuItems {
    private final List<MenuItem> mMenuItems;

    public MenuItems() {
        mMenuItems = new ArrayList<>();
    }

    public MenuItems(List<String> menuItems) {
        mMenuItems = new ArrayList<>();

        // Ids are 0, 1, 2 and so on by position; after removeItem, getItem positions no longer
        // match ids.
        for (int i = 0; i < menuItems.size(); i++) {
            mMenuItems.add(new MenuItem(i, menuItems.get(i)));
        }
    }

    public MenuItems getVisibleMenuItems() {
        final MenuItems visibleItems = new MenuItems();

        for (MenuItem menuItem : mMenuItems) {
            if (menuItem.isVisible()) {
                visibleItems.addMenuItem(menuItem);
            }
        }

        return visibleItems;
    }

    /**
     * Only the first item with the id changes, and an unknown id does nothing.
     */
    public void setItemVisibility(int id, boolean visible) {
        for (MenuItem menuItem : mMenuItems) {
            final int menuItemId = menuItem.getMenuItemId();

            if (menuItemId == id) {
                menuItem.setVisible(visible);
                break;
            }
        }
    }

    public void removeItem(int menuItemId) {
        MenuItem itemToBeRemoved = null;

        // The loop keeps the last match, and only that one item is removed.
        for (MenuItem menuItem : mMenuItems) {
            if (menuItem.getMenuItemId() == menuItemId) {
                itemToBeRemoved = menuItem;
            }
        }

        if (itemToBeRemoved != null) {
            mMenuItems.remove(itemToBeRemoved);
        }
    }

    /**
     * i is a list position, not an id, and a value out of range throws IndexOutOfBoundsException.
     */
    public MenuItem getItem(int i) {
        return mMenuItems.get(i);
    }

    public int size() {
        return mMenuItems.size();
    }

    public int sizeNonHidden() {
        int result = 0;

        for (MenuItem menuItem : mMenuItems) {
            if (menuItem.isVisible()) {
                result++;
            }
        }

        return result;
    }

    private void addMenuItem(MenuItem item) {
        mMenuItems.add(item);
    }
}
