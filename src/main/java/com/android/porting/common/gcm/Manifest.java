/*
 * Exposes one permission name string as a constant inside a nested permission class.
 */
package com.android.porting.common.gcm;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.welvevel.android_make_snowman.permission.C2D_MESSAGE";
    }
}
