/*
 * Wraps a call to BirthDateSelectionBottomSheet as a two-argument function over a Composer and an
 * Int, replaying the open flag, view model and language service captured when it was built.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.meldalio.tworld.twcore.locale.LanguageService

import kotlin.jvm.internal.Lambda

internal class BirthDateSelectionBottomSheetUpdate(
    private val isOpen: Boolean,
    private val viewModel: InviteNewMemberViewModel,
    private val languageService: LanguageService,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // The incoming Int is ignored; the stored changed value, with its lowest bit forced on,
        // goes through updateChangedFlags instead.
        BirthDateSelectionBottomSheet(
            isOpen, viewModel, languageService, p1,
            updateChangedFlags(this.changed or 1)
        )

    }
}
