/*
 * The one user action the success screen reports to its handler.
 */
package com.meldalio.tworld.hsi.first_time_setup.success

sealed class FTSSuccessScreenEvents {
    object OnLetsGoClick : FTSSuccessScreenEvents()
}
