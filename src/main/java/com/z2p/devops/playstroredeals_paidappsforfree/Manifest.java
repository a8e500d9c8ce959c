/*
 * Declares the app's custom C2D_MESSAGE permission name as a compile-time constant.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.z2p.devops.playstroredeals_paidappsforfree.permission.C2D_MESSAGE";
    }
}
