// Stand-in for the maker's common library (com.altabex.comomlib, not served): ListUtils.
package com.altabex.comomlib.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
