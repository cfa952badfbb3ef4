package com.dtk.lib_base.entity;

/**
 * Where a tap leads; BrandListItemData carries one.
 */
public class JumpBean {
}
