/*
 * A no-argument function that sends the birth date bottom sheet dismiss event to the view model it
 * holds.
 */
package com.meldalio.tworld.connect.create_invite

import kotlin.jvm.internal.Lambda

internal class BirthDateSelectionDismiss(
    private val viewModel: InviteNewMemberViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(events = InviteNewMemberEvents.OnDismissBirthDateSelectionBottomSheet)
    }
}
