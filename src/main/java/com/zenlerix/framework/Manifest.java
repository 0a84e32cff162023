/*
 * Exposes one permission name as a compile-time string constant for other code to reference.
 */
package com.zenlerix.framework;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.welvevel.android_make_snowman.permission.C2D_MESSAGE";
    }
}
