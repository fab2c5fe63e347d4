package com.alnetia.common.util;

import java.math.BigDecimal;

public class FloatUtil {

    /** The value rounded half up to the given number of decimals, e.g. (2.45, 1) gives "2.5". */
    public static String toString(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
