/*
 * Renders a full-screen server maintenance notice in Compose, with an image, a label naming the
 * current environment, an error message and a gateway button at the bottom. Strings come from the
 * composition-local language service and the environment name from
 * ServerMaintenanceErrorViewModel. The button's click becomes a ServerMaintenanceErrorEvents value
 * that is handled inline.
 */
package com.meldalio.tworld.connect.server_maintenance_error

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Reads only environmentValue from the view model and never calls back into it; every visible
 * string except the toast is resolved by resource id through the language service.
 */
@Composable
fun ServerMaintenanceErrorScreen(viewModel: ServerMaintenanceErrorViewModel) {
    val context = LocalContext.current
    // The host must supply an Activity as LocalContext, since this cast throws ClassCastException
    // for any other Context; the activity is used only for the toast.
    val activity = context as Activity
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = LocalTWValues.current.literals.topSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_server_maintenance_error),
            contentDescription = null
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The environment name is passed as the format argument of the label resource.
            Text(
                // A missing language service shows as "null"
                text = languageService?.getTranslationWithArgs(
                    R.string.tw_connect_server_maintenance_env_label,
                    viewModel.environmentValue
                ).toString(),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.colors().text.primary
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.contentPadding,
                    vertical = LocalTWValues.current.literals.verticalSpacing
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = languageService.getFormattedString(R.string.tw_connect_server_maintenance_error_label),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.colors().text.primary
            )
        }

        // The weighted spacer takes all height left after the other children are measured, which
        // pushes the button to the bottom and leaves the Center arrangement no free space to
        // distribute.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.contentPadding)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click builds the event locally and dispatches it through a when over the sealed
            // class, so a new event type needs its own branch here; the view model never receives
            // the event.
            TWTextButton(
                text = languageService.getFormattedString(R.string.tw_connect_manage_my_gateway_action_title),
                modifier = Modifier.fillMaxSize(),
                onClick = {
                    val event: ServerMaintenanceErrorEvents = ServerMaintenanceErrorEvents.ManageMyGatewayClick
                    when (event) {
                        ServerMaintenanceErrorEvents.ManageMyGatewayClick -> {
                            // The click's only effect is a short toast with fixed English text,
                            // shown on the host activity.
                            Toast.makeText(activity, "Manage My Gateway Clicked", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            )
        }
    }
}
