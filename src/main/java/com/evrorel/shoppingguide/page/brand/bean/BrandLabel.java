package com.evrorel.shoppingguide.page.brand.bean;

/**
 * A label shown on a brand or its goods.
 */
public class BrandLabel {
}
