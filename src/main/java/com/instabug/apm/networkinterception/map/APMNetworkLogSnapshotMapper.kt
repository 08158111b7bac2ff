/*
 * Maps a network log to a snapshot that keeps only the URL and the response code, passing null for
 * the four positions between them.
 */
package com.instabug.apm.networkinterception.map

import com.instabug.apm.model.APMNetworkLog
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.map.Mapper

internal class APMNetworkLogSnapshotMapper : Mapper<APMNetworkLog, NetworkLogSnapshot> {
    override fun map(from: APMNetworkLog) =
        NetworkLogSnapshot(
            from.url,
            null,
            null,
            null,
            null,
            from.responseCode
        )
}
