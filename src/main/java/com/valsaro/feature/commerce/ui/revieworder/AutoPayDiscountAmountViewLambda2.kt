/*
 * Recomposes AutoPayDiscountAmountView with its captured state and language service when Compose
 * invokes this two-argument callback.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.jvm.internal.Lambda

internal class AutoPayDiscountAmountViewLambda2(
    private val state: ReviewOrderState,
    private val languageService: LanguageService,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The flags argument is ignored; the stored changed bits, with the low bit set, pass
        // through updateChangedFlags instead.
        AutoPayDiscountAmountView(
            state,
            languageService,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
