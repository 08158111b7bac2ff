/*
 * Declares two parameterless composable placeholders, showLoadingShimmer and showCompactShimmer.
 */
package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable

interface IHSIShimmers {

    @Composable
    fun showLoadingShimmer()


    @Composable
    fun showCompactShimmer()
}
