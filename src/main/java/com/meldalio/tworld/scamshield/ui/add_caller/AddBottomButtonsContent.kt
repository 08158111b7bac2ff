package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class AddBottomButtonsContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val viewModel: ScamShieldAddCallerViewModel,
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Redraws the bottom buttons with the arguments captured at construction. The flags passed in
     * are ignored. Only the stored changed bits, with the lowest bit set, are passed to
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        addBottomButtons(
            values,
            colours,
            viewModel,
            handleAction,
            languageService,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
