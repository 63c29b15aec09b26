/*
 * Exposes a permission name string as a nested constant for code references.
 */
package com.tools.devphotoeditor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.tools.devphotoeditor.permission.C2D_MESSAGE";
    }
}
