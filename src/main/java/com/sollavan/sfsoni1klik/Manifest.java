package com.sollavan.sfsoni1klik;

public final class Manifest {
    public static final class permission {
        /**
         * Follows GCM's <package>.permission.C2D_MESSAGE pattern, so it changes with the
         * application package.
         */
        public static final java.lang.String C2D_MESSAGE="com.sollavan.sfsoni1klik.permission.C2D_MESSAGE";
    }
}
