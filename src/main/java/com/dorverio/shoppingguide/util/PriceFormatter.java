/*
 * Rounds half up to cents with BigDecimal and then drops trailing zeros; toPlainString keeps whole
 * numbers out of exponent form.
 */
package com.dorverio.shoppingguide.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a price or money total with at most two decimals and no trailing zeros: 2048.0 gives
 * "2048", 9.90 gives "9.9".
 */
public class PriceFormatter {

    public static String format(double value) {
        // For example, 9.999 rounds to 10.00, strips to 1E+1, and prints as "10".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
