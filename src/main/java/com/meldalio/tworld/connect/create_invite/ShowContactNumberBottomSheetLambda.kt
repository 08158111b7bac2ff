/*
 * Callback that hides the contact-number bottom sheet by applying
 * ShowContactNumberBottomSheetUpdate(false) through the view model's updateState.
 */
package com.meldalio.tworld.connect.create_invite

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowContactNumberBottomSheetLambda(private val viewModel: InviteNewMemberViewModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.updateState { ShowContactNumberBottomSheetUpdate(false)(it) }
    }
}
