/*
 * Re-invokes showAppUpdateDialog with the captured state, language service and action handler. It
 * ignores the incoming flags and passes the captured changed value, with its lowest bit set,
 * through updateChangedFlags.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

internal class `ShowAppUpdateDialogLambda4`(private val uiState: ConnectMapUIState, private val localLanguage: LanguageService, private val handleAction: (ConnectMapEvents) -> Unit, private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        showAppUpdateDialog(uiState, localLanguage, handleAction, composer, updateChangedFlags(changed or 1));
    }
}
