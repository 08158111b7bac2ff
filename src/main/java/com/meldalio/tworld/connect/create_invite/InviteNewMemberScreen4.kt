/*
 * Restart lambda for InviteNewMemberScreen. When Compose re-runs it, it calls the screen again
 * with the captured view model, uiState and bundle, and passes the stored changed flags with bit 1
 * set to force the recomposition.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class InviteNewMemberScreen4(private val viewModel: InviteNewMemberViewModel, private val uiState: InviteNewMemberUIState, private val bundle: Bundle?, private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The incoming flags argument is ignored; only the captured changed value is used.
        InviteNewMemberScreen(viewModel, uiState, bundle, composer, updateChangedFlags(this.changed or 1))
    }
}
