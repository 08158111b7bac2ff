package com.valsaro.pr.androidcommon.system.reflection

import android.content.pm.IPackageDataObserver

/**
 * Observer notified when clearing the application cache of a package has completed.
 */

internal class ClearAppCacheByPackageNameObserver : IPackageDataObserver.Stub() {
    /**
     * Invoked through Binder, so it may run on a Binder pool thread.
     */
    override fun onRemoveCompleted(packageName: String, succeeded: Boolean) {
    }
}
