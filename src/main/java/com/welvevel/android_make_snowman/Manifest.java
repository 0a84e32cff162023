package com.welvevel.android_make_snowman;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated; its prefix is this app's package name.
         */
        public static final String C2D_MESSAGE="com.welvevel.android_make_snowman.permission.C2D_MESSAGE";

	}
}
