/*
 * Holds the constant string for this package's C2D_MESSAGE permission.
 */
package com.melvolio.urdunote;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.melvolio.urdunote.permission.C2D_MESSAGE";

        public permission() {
        }
    }

    public Manifest() {
    }
}
