package com.meldalio.tworld.metab.settings.meSettings

import timber.log.Timber

/**
 * Cancel-button callback for the logout dialog; it only writes a debug log.
 */
internal object NegativeButtonClick : () -> Unit {
    override fun invoke() {
        Timber.tag("LP-SDK")
        Timber.d("negativeButtonFunction")
    }
}
