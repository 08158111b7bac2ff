package com.valsaro.fusioncore.koin

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * LibraryApplication class is used to initialize the Koin application
 *
 * @param context The context of the application
 */
class LibraryApplication(context: Context) {
  /**
   * koinApplication builds a standalone Koin rather than the global one from startKoin, keeping
   * these definitions apart from the host app's.
   */
  val koinApplication: KoinApplication = koinApplication {
    androidContext(context)

    // Initialize the modules for the library here.
    modules(listOf(libraryModule))  // Declares all modules available for this library
  }
}
