package com.valsaro.fusioncore.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * LibraryComponent is a sub-class of KoinComponent that is used to access the Koin instance
 * associated with the LibraryApplication.
 */
open class LibraryComponent : KoinComponent {
  /**
   * Returns the Koin instance associated with the LibraryApplication.
   *
   * @return The Koin instance.
   */
  final override fun getKoin(): Koin {
    // Because this is final, subclasses always resolve from the library Koin; calling it before
    // LibraryContext.koinApplication is assigned throws UninitializedPropertyAccessException.
    return LibraryContext.koinApplication.koin
  }
}
