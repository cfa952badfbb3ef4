/*
 * Reads the numbers the server sends as text and formats prices for display.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * Numbers the server sends as text.
 */
public class NumberUtil {

    /** The text's number, or 0 where it holds none. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** A price without trailing zeros: "20.00" gives "20", "59.90" gives "59.9". */
    public static String formatPrice(String text) {
        // valueOf goes through Double.toString, so 59.9 stays 59.9; toPlainString gives "20" where
        // stripTrailingZeros alone would print "2E+1".
        return BigDecimal.valueOf(toDouble(text)).stripTrailingZeros().toPlainString();
    }
}
