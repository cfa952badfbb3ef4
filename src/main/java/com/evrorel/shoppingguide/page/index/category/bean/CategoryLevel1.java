/*
 * Holds a first-level category as read from the category answer. It is Serializable so it can
 * travel whole to a second-level category page.
 */
package com.evrorel.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level category: its name, icon and second-level categories.
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    /**
     * The second-level categories shown on this category's page.
     */
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
