package com.zenvinia.mytaxi;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name is prefixed with this app's package, com.zenvinia.mytaxi.
         */
        public static final String C2D_MESSAGE = "com.zenvinia.mytaxi.permission.C2D_MESSAGE";
    }
}
