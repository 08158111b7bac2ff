/*
 * Keeps the contact list view's inputs together with a swipe state and a callback, so the box
 * layer of a swipeable row can be drawn by calling the instance. On each call it first sets up an
 * effect that reports the swipe state, then draws the contact's list view.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

data class SwipeBoxBoxContent(
    private val swappableState1: SwipeableState<Int>,
    private val onSwipeStateChange: (SwipeableState<Int>) -> kotlin.Unit,
    private val contact: KidsContactDetail,
    private val kidsList: List<Kid>,
    private val handleAction: (ContactEvent) -> kotlin.Unit,
    private val context: Context,
    private val values: TWValues,
    private val localLanguageService: LanguageService
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        SwipeableBox: BoxScope,
        swipeable: SwipeableState<Int>,
        target: Float,
        swipeableheight: Float
    ) {
        // The effect is keyed on the target value, so it restarts and calls the callback once on
        // first composition and again each time the target changes, not on every recomposition.
        LaunchedEffect(swappableState1.targetValue) {
            onSwipeStateChange(swappableState1)
        }
        // The arguments are passed by position, so their order must match that function's
        // parameter list.
        contactsListView(
            contact, kidsList, handleAction, context, values,localLanguageService
        )
    }
}
