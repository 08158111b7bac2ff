package com.evdedex.infra

import java.util.Collections

/**
 * Which brands' conversations are running in the app now.
 */
class ForegroundService private constructor() {
    private val runningBrands: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun isRunning(brandId: String): Boolean = brandId in runningBrands

    companion object {
        private val instance = ForegroundService()

        @JvmStatic
        fun getInstance(): ForegroundService = instance
    }
}
