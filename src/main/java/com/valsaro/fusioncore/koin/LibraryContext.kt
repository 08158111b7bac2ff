package com.valsaro.fusioncore.koin

import org.koin.core.KoinApplication

/**
 * Library context class
 */
object LibraryContext {
  /**
   * Koin application used by the library
   *
   */
  lateinit var koinApplication: KoinApplication

}
