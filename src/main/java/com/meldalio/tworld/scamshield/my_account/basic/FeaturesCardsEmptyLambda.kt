/*
 * Provides a singleton whose non-composable invoke takes no arguments and does nothing.
 */
package com.meldalio.tworld.scamshield.my_account.basic

internal object FeaturesCardsEmptyLambda  {
    operator fun invoke() {}
}
