package com.instabug.commons.metadata

import com.instabug.crash.OnCrashSentCallback
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.util.threading.PoolProvider

/**
 * A callback that will be invoked after a crash/ANR
 * has been sent successfully
 */
internal object CrashSentCallback : OnCrashSentCallback {
    /**
     * Returns without waiting for usersDeviceOnCrashSent, so that work must not rely on the
     * caller's thread.
     */
    override fun onCrashSent(crashMetaData: CrashMetadata) {
        // Offload the callback to a background thread.
        PoolProvider.o { usersDeviceOnCrashSent(crashMetaData) }
    }
}
