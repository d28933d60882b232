// Stand-in for com.bugsee.library.util.ObjectUtils (Bugsee).
package com.bugsee.library.util;

import java.util.Objects;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
