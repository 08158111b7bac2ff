/*
 * Process-wide holder for the library's Koin application and a started flag.
 */
package com.valsaro.fusionadobeprovider.koin

import org.koin.core.KoinApplication

internal object LibraryContext {
    var isStarted = false
    lateinit var koinApplication: KoinApplication
}
