package com.valsaro.pr.androidcommon.system.reflection

/**
 * <pre>
 * Reflection implementation used to clearing the cache based on "All App Cache" or package name.
 * </pre>
 *
 */

class TmoClearCacheReflection : TmoBaseReflection() {

    /**
     * This listener is used for publishing to observers when clear all application cache 
     * 'observer' method has completed.
     */
    interface ClearAllAppCacheListener {
    }

    /**
     * This listener is used for publishing to observers when clear application cache by 
     * package name 'observer' method has completed.
     */
    interface ClearAppCacheByPackageNameListener {
    }
}
