package com.fenrivio.startlite;

/** Automatically generated class. Do not modify. */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fenrivio.startlite.permission.C2D_MESSAGE";
    }
}
