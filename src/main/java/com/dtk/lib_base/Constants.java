/*
 * Holds the single key under which a bean is put into and read back from an intent or a Bundle.
 */
package com.dtk.lib_base;

public class Constants {

    /** The key under which a bean travels in an intent or a fragment's arguments. */
    public static final String KEY_BEAN = "key_bean";
}
