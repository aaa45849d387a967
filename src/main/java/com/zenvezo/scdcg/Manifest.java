/*
 * Declares a custom permission name as a compile-time string constant, grouped in a nested
 * permission class.
 */
package com.zenvezo.scdcg;

public final class Manifest {
    public static final class permission {
        /**
         * 穿山甲广告API内部使用的权限
         */
        public static final String TT_PANGOLIN  = "com.ixrenia.trd.openadsdk.permission.TT_PANGOLIN";
        
    }
}
