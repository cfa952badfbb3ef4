/*
 * Item of the list that ApiHelper.getSnapUpCategories returns, filled by Gson.
 */
package com.dtk.lib_base.entity;

/**
 * A rank category: its id and its name.
 */
public class SnapUpCategoryEntityPhp {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
