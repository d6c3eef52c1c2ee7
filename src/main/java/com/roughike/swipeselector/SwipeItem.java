package com.roughike.swipeselector;

import android.support.annotation.StringRes;

/**
 * Holds the values for a single SwipeSelector item: a value plus a title and a
 * description, given either as resolved Strings or as String resources.
 */
public class SwipeItem {
    /**
     * Shared by every item: once any item is built from resources this stays true for all, since
     * nothing shown resets it.
     */
    protected static boolean checkForStringResources;

    public Object value;
    public String title;
    public String description;

    /**
     * -1 marks that no title resource was given; only the resource constructor sets a real id.
     */
    protected int titleRes = -1;
    protected int descriptionRes = -1;

    private SwipeItem() {
    }

    /**
     * Creates an item from String resources instead of already resolved Strings.
     * Also marks that String resources have to be checked for.
     *
     * @param value the value of the item
     * @param titleRes the title, as a String resource
     * @param descriptionRes the description, as a String resource
     */
    public SwipeItem(Object value, @StringRes final int titleRes, @StringRes final int descriptionRes) {
        // Set before the fields so code reading the flag knows titles may still need resolving.
        checkForStringResources = true;
        this.value = value;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Creates an item from already resolved Strings.
     *
     * @param value the value of the item
     * @param title the title
     * @param description the description
     */
    public SwipeItem(Object value, String title, String description) {
        this.value = value;
        this.title = title;
        this.description = description;
    }
}
