package com.valsaro.fusioncore.koin

import com.valsaro.fusioncore.utils.TmoLogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

/**
 * Library module
 */
val libraryModule = module {

  // Injecting TmoLogUtils class
  single { TmoLogUtils() }

  // Injecting CoroutineScope class
  single<CoroutineScope> { CoroutineScope(SupervisorJob()) }

  // Injecting CoroutineDispatcher class
  single<CoroutineDispatcher> { Dispatchers.Default }
}
