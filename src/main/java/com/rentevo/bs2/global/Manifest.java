/*
 * Exposes the Android network permission-group name as a static string constant.
 */
package com.rentevo.bs2.global;

public final class Manifest 
{
    public static final class permission_group 
    {
        public static final String NETWORK="android.permission-group.NETWORK";
    }
}
