/*
 * Shows the phone-location onboarding screen, where the user sees which permissions are still
 * missing and can grant them. Content hosts the screen: while the screen is resumed it asks the
 * view model to re-check permissions, then draws a scrolling list of permission rows followed by
 * pinned Done and skip buttons. PermissionItem draws one row and chooses between a disabled
 * checkmark button and a tappable button from the row's button state. TopAppBar supplies the
 * screen title.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton

/**
 * Renders the screen from state and forwards button taps as events through handleEvent. When model
 * is null, no permission check runs and the screen only reflects the state it was given.
 */
@Composable
internal fun Content(
    model: PhoneLocationOnboardingPermissionsViewModel? = null,
    state: PhoneLocationOnboardingPermissionsState,
    handleEvent: (PhoneLocationOnboardingPermissionsEvent) -> Unit
) {
    // The screen must be hosted in an AppCompatActivity, because this cast throws otherwise.
    val activity = LocalContext.current as AppCompatActivity
    val lifecycleOwner = LocalLifecycleOwner.current

    // The constant key starts this effect once, when Content enters composition. repeatOnLifecycle
    // then runs the block each time the lifecycle reaches RESUMED and cancels it when the
    // lifecycle drops below RESUMED. As a result, permissions are re-determined whenever the user
    // comes back to this screen, for example after a permission dialog closes.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
            model?.determinePermissions(context = activity)
        }
    }

    val backgroundColor = LocalTWTheme.current.currentColours.background.primary

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The weight makes the list take all height left over after the bottom button column,
            // so Done and skip stay pinned at the bottom while the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // This call returns a function that is then applied to the current LazyListScope.
                // It adds the permission rows before the turn-on-location item below.
                PhoneLocationOnboardingPermissionsLazyColumnContent(state, handleEvent, activity)(this)
                item {
                    TWOutlinedButton(
                        text = activity.getString(R.string.pairing_onboarding_turn_on_location),
                        onClick = {
                            handleEvent(PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnLocation)
                        },
                    )
                }
            }

            Column(
                modifier = Modifier.padding(vertical = LocalTWValues.current.spacing.large)
            ) {
                // The view model controls whether Done can be tapped through
                // state.isDoneButtonEnabled.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.pairing_global_done),
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.spacing.large),
                    enabled = state.isDoneButtonEnabled,
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.buttonSpacing))

                TWTextButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.pairing_onboarding_skip_location_routine_setup),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.spacing.large),
                    onClick = {},
                )
            }
        }
    }
}

/**
 * Draws one permission as a row: title and description on the left, an action button on the right.
 */
@Composable
fun PermissionItem(item: PermissionItem) {
    Row(
        modifier = Modifier
            .padding(LocalTWValues.current.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the text column take the remaining width, so long descriptions wrap
        // instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = LocalTWValues.current.spacing.small)
        ) {
            TMText(
                text = item.permissionTitle,
                style = getButtonTextStyle()
            )
            TMText(
                text = item.permissionDescription,
                style = getLabelTextStyle()
            )
        }

        // A Done permission shows a disabled checkmark button. Every other button state shows a
        // tappable button that calls item.buttonClick.
        if (item.buttonState == PermissionButtonState.Done) {
            TMOSecondaryButton(
                text = item.buttonTitle,
                onClick = {},
                icon = TMOIcon.CHECKMARK,
                modifier = Modifier.semanticModifier("", role = Role.Button),
                enabled = false,
            )
        } else {
            TWOutlinedButton(
                text = item.buttonTitle,
                onClick = { item.buttonClick() },
            )
        }
    }
}

/**
 * Reads the context during composition so the title lambda can resolve the string resource later.
 * The trailing slot is left empty.
 */
@Composable
fun TopAppBar() {
    val context: Context = LocalContext.current
    TWTopAppBar(
        TWAppBarConfiguration(
            optionalCentralContent = {
                TMText(text = context.getString(R.string.pairing_onboarding_permissions_title))
            },
            optionalTrailingContent = {},
        )
    )
}
