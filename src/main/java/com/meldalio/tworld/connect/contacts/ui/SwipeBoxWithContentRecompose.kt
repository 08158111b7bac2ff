/*
 * Bundles the arguments for SwipeBoxWithContent so that calling the instance as a composable draws
 * that component with exactly those values. Two instances with equal fields compare equal.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid

data class SwipeBoxWithContentRecompose(
    private val contact: KidsContactDetail,
    private val kidsList: List<Kid>,
    private val handleAction: (ContactEvent) -> kotlin.Unit,
    private val onDelete: (String) -> Unit,
    private val index: Int,
    private val onSwipeStateChange: (SwipeableState<Int>) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must stay in step with
        // SwipeBoxWithContent's parameters.
        SwipeBoxWithContent(contact,
            kidsList,
            handleAction,
            onDelete,
            index,
            onSwipeStateChange)
    }
}
