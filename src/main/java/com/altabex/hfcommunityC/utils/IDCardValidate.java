/*
 * Normalises the input by trimming and upper-casing it, then applies the format, birth-date and
 * check-digit tests in turn, returning false at the first failure or on null.
 */
package com.altabex.hfcommunityC.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验(GB 11643): 18位, 出生日期有效, 末位为 ISO 7064 MOD 11-2 校验码.
 */
public class IDCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @param allowOld15 两处调用都传 false: 不接受15位旧号码
     */
    public static boolean validate_effective(String idCard, boolean allowOld15) {
        if (idCard == null) return false;
        String id = idCard.trim().toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[\\dX]") || !isBirthday(id.substring(6, 14))) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES; a remainder of 0 needs a final 1, and a
        // remainder of 2 needs X.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    // yyyyMMdd: 真实存在的日期, 1900年以后且不晚于今天
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Both strings are eight digits, so the text comparison is a date comparison. A birth
            // date of today passes because the parsed date is midnight.
            return yyyyMMdd.compareTo("19000101") >= 0 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
