/*
 * Holds the app's custom permission name as a string constant inside a nested class.
 */
package com.Fenviro.nature.mixcolore.lovely.nice.free.hd;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.Fenviro.nature.mixcolore.lovely.nice.free.hd.permission.C2D_MESSAGE";
    }
}
