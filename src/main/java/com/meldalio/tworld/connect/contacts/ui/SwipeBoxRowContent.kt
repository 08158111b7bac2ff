/*
 * Builds the action area of a swipeable contact row: a red-style trash icon and delete label that
 * runs a deletion callback for this contact. Invoking the instance inside a row scope first sets
 * up an effect that sends an analytics event when the swipe has settled on state 1. It then hands
 * the row scope, the theme's swipe-action background, a click handler and the icon-and-label
 * column to swipeContent. Deletion goes through the coroutine scope passed in, and the contact's
 * id is the key handed to onDelete.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Being a data class, two instances with equal fields compare equal; the lambdas count as equal
 * only when they are the same objects.
 */
data class SwipeBoxRowContent(
    private val handleAction: (ContactEvent) -> kotlin.Unit,
    private val coroutineScope: CoroutineScope,
    private val onDelete: (String) -> Unit,
    private val contact: KidsContactDetail,
    private val height: Dp
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        SwipeBoxRow: RowScope,
        swipeableState: SwipeableState<Int>,
        swipeableheight: Float
    ) {
        // Track the swipe when it heads to state 1 and current and target states agree
        val swipedOpen = swipeableState.progress.to == 1 && swipeableState.currentValue == swipeableState.targetValue
        // Keyed on the Boolean, the effect restarts only when swipedOpen flips; when it flips back
        // to false the check below skips sending.
        LaunchedEffect(swipedOpen) {
        if (swipedOpen) {
            // The event is sent once each time the row reaches this state, not on every
            // recomposition while it stays there.
            val analyticsData = hashMapOf(
                "action" to "Swipe",
                "label" to "Cancel",
                "screen_name" to "Contacts",
                "click_to_action" to "1",
            )
            // The map is built fresh on each send, with fixed strings for action, label, screen
            // and call-to-action.
            handleAction(
                ContactEvent.OnAnalyticsEvent(
                    "Kids Swipe Left Contact", analyticsData
                )
            )
        }
        }
        // The colour and sizes are read from the current theme and values at composition, so theme
        // changes take effect on the next recomposition.
        swipeContent(SwipeBoxRow,
            LocalTWTheme.current.currentColours().swipeAction.background,
            0.00f,
            {
                // The callback runs in a launched coroutine, so the click handler returns at once
                // and onDelete can suspend or be cancelled with that scope.
                coroutineScope.launch {
                    onDelete(contact.id)
                }
            },
            {
                // The column uses the row height given at construction and the theme's
                // swipe-action width, centring the icon and label both ways.
                Column(
                    modifier = Modifier.height(height).width(
                        LocalTWValues.current.literals.swipeActionWidth
                    ), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null content description marks the icon as decorative, leaving the text
                    // below as the accessible label.
                    Icon(
                        tint = LocalTWTheme.current.currentColours().swipeAction.content,
                        modifier = Modifier.size(
                            LocalTWValues.current.literals.iconSize
                        ),
                        painter = painterResource(id = R.drawable.ic_trash),
                        contentDescription = null
                    )
                    // The label is looked up through the current language service, so it follows
                    // the app's chosen locale.
                    TWText(
                        text = getFormattedString(LocalLanguageService.current,R.string.cl_Delete),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.currentColours().swipeAction.content,
                        modifier = Modifier.padding(
                            top = LocalTWValues.current.paddings.iconLabelSpacing
                        ),
                    )
                }
            })
    }
}
