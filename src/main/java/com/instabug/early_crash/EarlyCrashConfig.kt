/*
 * Bundles the early-crash cache, mapper, configuration and network syncer into one CommonsConfig.
 * The mapper and syncer are narrowed to their interfaces, Mapper<Crash, JSONObject> and
 * CrashSyncer.
 */
package com.instabug.early_crash

import com.instabug.commons.CommonsConfig
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.configurations.EarlyCrashConfiguration
import com.instabug.early_crash.model.EarlyCrashJsonMapper
import com.instabug.early_crash.network.CrashSyncer
import com.instabug.early_crash.network.ExecutorCrashSyncer
import com.instabug.library.map.Mapper
import org.json.JSONObject

internal class EarlyCrashConfig(
    val cacheHandler: EarlyCrashCache,
    mapper: EarlyCrashJsonMapper,
    val configurationProvider: EarlyCrashConfiguration,
    networkHandler: ExecutorCrashSyncer
) : CommonsConfig {

    val retryDelay = 3L
    val mapper: Mapper<Crash, JSONObject> = mapper

    val networkHandler: CrashSyncer = networkHandler

    companion object{
        /**
         * Used by EarlyCrashLifecycleListener.init as the limit passed to deleteCrash when early
         * crashes are enabled.
         */
        const val MAX_CRASH_CACHE_SIZE = 100
    }
}
