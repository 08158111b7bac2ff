/*
 * Holds two-letter language codes for Spanish and English as string constants.
 */
package com.valsaro.core.model.util

/* Language Types */
internal object LANGUAGE {

    const val SPANISH = "es"
    const val ENGLISH = "en"
}
