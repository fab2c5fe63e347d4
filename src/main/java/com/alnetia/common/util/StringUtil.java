/*
 * Null-tolerant string tests and reads of view text, so callers never get null back and need no
 * null checks of their own.
 */
package com.alnetia.common.util;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * String checks and the text of input views.
 */
public class StringUtil {

    /**
     * Matches 11 digits: a 1, then 3 to 9, then nine more, so "13912345678" passes and
     * "12912345678" fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return isNotEmpty(s, false);
    }

    /** With trim, a string of blanks counts as empty. */
    public static boolean isNotEmpty(String s, boolean trim) {
        if (s == null) {
            return false;
        }
        return (trim ? s.trim() : s).length() > 0;
    }

    public static boolean isEquals(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** Only digits, at least one. */
    public static boolean isNumer(String s) {
        // Unlike isMobile this does not trim, so " 12" fails.
        return s != null && NUMBER.matcher(s).matches();
    }

    public static String getString(TextView tv) {
        // A null view or null text gives "".
        return tv == null || tv.getText() == null ? "" : tv.getText().toString();
    }

    public static String getString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String getTrimedString(TextView tv) {
        return getString(tv).trim();
    }

    public static String getTrimedString(Object o) {
        return getString(o).trim();
    }
}
