package com.instabug.commons.metadata

import com.instabug.anr.model.AnrIncident
import com.instabug.crash.models.CrashIncident
import com.instabug.crash.models.CrashMetadata

/**
 * Turns crash and ANR incidents into CrashMetadata; CrashMetadataFactory implements it.
 */
internal interface CrashMetadataProvider {

    /**
     * creates a [CrashMetadata] from a [CrashIncident]
     */
    fun fromCrash(
        crash: CrashIncident
    ): CrashMetadata

    /**
     * creates a [CrashMetadata] from an [AnrIncident]
     */
    fun fromAnr(
        anr: AnrIncident
    ): CrashMetadata
}
