/*
 * Holds the category list answer. It carries a status code and the first-level categories that
 * feed the tabs and pages.
 */
package com.evrorel.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * The category list answer: a status and the first-level categories.
 */
public class ResponseCategoryProNew {

    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
