/*
 * Rebuilds the network-error banner by calling TWNoticeBarErrorBanner again with the same error
 * text when Compose needs to redraw it.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtTWNoticeBarErrorBanner2(private val networkError: String, private val changed: Int) :
    Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The "or 1" forces the banner to redraw even when the error text has not changed.
        TWNoticeBarErrorBanner(this.networkError, composer, updateChangedFlags(this.changed or 1))
    }
}
