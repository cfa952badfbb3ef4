/*
 * Holds a second-level category with its name and picture. It is Serializable along with its
 * parent category.
 */
package com.evrorel.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * A second-level category: its name and picture.
 */
public class CategoryLevel2 implements Serializable {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
