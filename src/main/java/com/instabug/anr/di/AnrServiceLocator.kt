/*
 * Holds lazily created ANR configuration singletons; anrConfigurations exposes the implementation
 * only through the AnrConfigurations interface and returns the same instance on each call.
 */
package com.instabug.anr.di

import com.instabug.anr.configuration.AnrConfigurationImpl
import com.instabug.anr.configuration.AnrConfigurations
import com.instabug.anr.configuration.AnrDefaultConfigurations

object AnrServiceLocator {

    val anrDefaultConfigurations by lazy { AnrDefaultConfigurations() }
    private val anrConfigurationImpl by lazy { AnrConfigurationImpl() }

    fun anrConfigurations(): AnrConfigurations = anrConfigurationImpl
}
