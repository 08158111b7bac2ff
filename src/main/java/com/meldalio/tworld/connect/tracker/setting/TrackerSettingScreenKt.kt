/*
 * Builds the tracker settings screen with Jetpack Compose: a top bar showing the tracker's name
 * and avatar sits above a rounded card of action rows. TrackerProfileSettingScreen is the entry
 * point and passes everything on to ProfileScreen, which calls TopBarTrackerProfile, which in turn
 * calls TrackerCardImage. Taps become TrackerSettingEvents values handed to the caller's
 * handleAction callback. The tracker name and selected thing id are read from the view model,
 * while tracker details come from uiState. TrackerCardImage picks one avatar source in priority
 * order: SOS marker, then initials, then bundled drawable, then network image.
 */
package com.meldalio.tworld.connect.tracker.setting

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.map.BottomSheetDetailItem
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.State
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import timber.log.Timber

@Composable
fun ProfileScreen(
    uiState: TrackerSettingState,
    viewModel: TrackerSettingViewModel,
    handleAction: (TrackerSettingEvents) -> Unit,
) {
    // Theme colours, dimension values and the language service are read from composition locals,
    // so reading them here ties this screen to whatever theme and locale the enclosing composition
    // provides.
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    val paddings = values.paddings
    val margins = values.margins
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The column fills the screen and paints the screen background, so the top bar and the
        // card stack from the top regardless of the outer box's centring.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colours.screenBackground.color),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top bar is the column's first child, which keeps it above the settings card.
            TopBarTrackerProfile(uiState, viewModel, handleAction)
            // Because this box already fills the full width, aligning it to the end of the column
            // leaves its horizontal position unchanged; only its top padding separates the card
            // from the top bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = paddings.large,
                    )
                    .align(Alignment.End),
                contentAlignment = Alignment.TopStart,
            ) {
                // This full-width band is painted with the card body colour; the inner column is
                // inset by large margins, so the body colour shows as strips on either side of the
                // rounded card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colours.card.bodyColor),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Padding is applied before background, so the primary-coloured rounded shape
                    // is drawn inside the margins rather than under them; swapping the two
                    // modifiers would paint the margins too.
                    Column(
                        modifier =
                            Modifier
                                .padding(start = margins.large, end = margins.large)
                                .background(
                                    colours.card.primary,
                                    RoundedCornerShape(values.cards.cornerRadius),
                                ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The customize row only emits an event when viewModel.selectedThingId is
                        // non-null; with no selected id the tap is silently ignored. The event
                        // carries that id, the view model's tracker name and
                        // uiState.trackerDetails, which may be null.
                        BottomSheetDetailItem(
                            modifier =
                                Modifier
                                    .padding(
                                        top = paddings.small,
                                    ),
                            onMainItemClick = {
                                viewModel.selectedThingId?.let {
                                    // The lambda reads the view model's properties when the tap
                                    // happens, not when the row is composed, so the id and name
                                    // sent are the ones current at click time.
                                    handleAction.invoke(
                                        TrackerSettingEvents.OnCustomizeButtonClick(
                                            it,
                                            viewModel.trackerName,
                                            uiState.trackerDetails,
                                        ),
                                    )
                                }
                            },
                            backgroundColor = colours.card.primary,
                            iconId = R.drawable.v2_ic_edit,
                            text = languageService.getFormattedString(R.string.manage_tracker),
                        )
                        // Each divider is inset by large padding on both sides so it does not
                        // touch the card's rounded edges.
                        TWDivider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = paddings.large, end = paddings.large),
                        )
                        // The refresh row builds a new OnLocationRefreshButtonClick instance on
                        // every tap and passes it to handleAction.
                        BottomSheetDetailItem(
                            modifier =
                                Modifier
                                    .padding(
                                        top = paddings.small,
                                    ),
                            onMainItemClick = {
                                handleAction.invoke(
                                    TrackerSettingEvents.OnLocationRefreshButtonClick(),
                                )
                            },
                            backgroundColor = colours.card.primary,
                            iconId = R.drawable.v2_ic_refresh_settings,
                            text = languageService.getFormattedString(R.string.refresh_location),
                        )
                        TWDivider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = paddings.large, end = paddings.large),
                        )
                        // Unlike the other rows, the notification row gets a bare Modifier, so it
                        // has no extra top padding above it.
                        BottomSheetDetailItem(
                            modifier = Modifier,
                            onMainItemClick = {
                                handleAction.invoke(
                                    TrackerSettingEvents.OnTrackerNotificationButtonClick(),
                                )
                            },
                            backgroundColor = colours.card.primary,
                            iconId = R.drawable.v2_ic_notification_settings,
                            text =
                                languageService.getFormattedString(
                                    R.string.tracker_notification_center_title,
                                ),
                        )
                        TWDivider(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = paddings.large, end = paddings.large),
                        )
                        BottomSheetDetailItem(
                            modifier =
                                Modifier
                                    .padding(
                                        top = paddings.small,
                                    ),
                            onMainItemClick = {
                            },
                            backgroundColor = colours.card.primary,
                            iconId = R.drawable.v2_ic_delete_settings,
                            text = languageService.getFormattedString(R.string.delete_tracker),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Supplies all of the app bar's content through optionalLeadingContent: a row with the back button
 * and the name button, then a column holding the avatar centred below it. Elevation is zero, so no
 * shadow separates the bar from the card.
 */
@Composable
fun TopBarTrackerProfile(
    uiState: TrackerSettingState,
    viewModel: TrackerSettingViewModel,
    handleAction: (TrackerSettingEvents) -> Unit,
) {
    val colours = LocalTWTheme.current.currentColours()
    // Logs uiState.trackerName at info level on each recomposition, while the name actually
    // displayed comes from viewModel.trackerName.
    Timber.i(uiState.trackerName)
    TWTopAppBar(
        configuration =
            TWAppBarConfiguration(
                optionalLeadingContent = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The accessibility label and Button role are attached through
                            // semanticModifier on the button, and the arrow icon's own
                            // contentDescription is null, so screen readers get the label from the
                            // button only.
                            IconButton(
                                modifier =
                                    Modifier
                                        .semanticModifier(
                                            LocalLanguageService.current.getFormattedString(R.string.back_button),
                                            role = Role.Button,
                                        )
                                        .padding(LocalTWValues.current.paddings.small),
                                onClick = {
                                    handleAction.invoke(TrackerSettingEvents.NavigateBack)
                                },
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.v2_ic_arrow_left),
                                    contentDescription = null,
                                    tint = colours.text.primary,
                                )
                            }
                            // The name sits in a tonal button with a transparent container;
                            // fillMaxWidth takes trackerScreenText.textField as a fraction of the
                            // available width rather than a fixed size.
                            FilledTonalButton(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(LocalTWValues.current.trackerScreenText.textField)
                                        .padding(LocalTWValues.current.paddings.small),
                                onClick = { },
                                colors =
                                    ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                    ),
                                content = {
                                    Row(
                                        modifier = Modifier.wrapContentWidth(),
                                    ) {
                                        // The text reads viewModel.trackerName, not
                                        // uiState.trackerName, so the displayed name follows the
                                        // view model property.
                                        TWText(
                                            text = viewModel.trackerName ?: "",
                                            style = getFootnoteAltTextStyle(),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                },
                            )
                        }
                        // This column adds medium vertical padding around the avatar; the row
                        // inside is centred horizontally within it.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(vertical = LocalTWValues.current.paddings.medium),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                            ) {
                                // The avatar is drawn only when uiState.trackerDetails is
                                // non-null; otherwise the row stays empty but the surrounding
                                // padding still takes up space.
                                uiState.trackerDetails?.let {
                                    TrackerCardImage(it)
                                }
                            }
                        }
                    }
                },
                elevation = 0.dp,
            ),
    )
}

/**
 * Draws a tracker's round avatar, choosing exactly one source. An active SOS mode wins over
 * everything else. Without it, initials are drawn when both the avatar URL and the local image
 * name are null or empty. Otherwise a named local drawable is preferred over the network URL.
 */
@Composable
fun TrackerCardImage(
    trackerDeviceDetail: TrackerDeviceDetail,
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    val context = LocalContext.current
    // Every branch shares Crop scaling and a modifier that sizes the image to trackerImageSize and
    // clips it to a circle, so all avatar sources end up the same size and shape.
    val contentScale = ContentScale.Crop
    val avatarUrl = trackerDeviceDetail.avatarUrl
    val localAvatarImageName = trackerDeviceDetail.localAvatarImageName
    val name = trackerDeviceDetail.name
    // Debug log of the three inputs that decide which avatar branch runs.
    Timber.d("***** AvtarURL${avatarUrl}Image name${localAvatarImageName}name$name")
    // The safe call yields null when isSOSEnabled is null; null never equals State.ACTIVE, so such
    // trackers fall through to the avatar branches.
    val isSOSEnabled = trackerDeviceDetail.isSOSEnabled?.mode
    val modifier =
        Modifier
            .size(size = values.sizes.trackerImageSize)
            .clip(CircleShape)
    // The SOS marker drawable is looked up by name at runtime through getIdentifier rather than
    // through a generated R reference.
    if (isSOSEnabled == State.ACTIVE) {
        Image(
            painter =
                painterResource(
                    id =
                        context.resources.getIdentifier(
                            "ic_tracker_marker_sos",
                            "drawable",
                            context.packageName,
                        ),
                ),
            contentDescription = languageService.getFormattedString(R.string.ttl_details_sos),
            modifier = modifier,
            contentScale = contentScale,
        )
    } else {
        // Initials are used only when both sources are null or empty. For example, avatarUrl ""
        // with localAvatarImageName null takes this branch. The circle is filled with
        // imageBackGround behind the generated bitmap.
        if (avatarUrl.isNullOrEmpty() && localAvatarImageName.isNullOrEmpty()) {
            Image(
                bitmap =
                    createInitialsBitmap(
                        initials =
                            AppUtils.getInitials(
                                name.toString(),
                            ),
                        context = context,
                    ).asImageBitmap(),
                contentDescription = "",
                modifier = modifier.background(colours.imageBackGround.color, CircleShape),
                contentScale = contentScale,
            )
        } else {
            // A non-empty local image name takes priority even when an avatar URL is also set, so
            // the network image is never tried in that case.
            if (!localAvatarImageName.isNullOrEmpty()) {
                val resId =
                    context.resources.getIdentifier(
                        trackerDeviceDetail.localAvatarImageName,
                        "drawable",
                        context.packageName,
                    )
                // getIdentifier returns 0 when no drawable with that name exists in the package;
                // in that case nothing is drawn, and this branch falls back to neither initials
                // nor the URL.
                if (resId != 0) {
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = "",
                        modifier = modifier,
                        contentScale = contentScale,
                    )
                }
            } else {
                // Reached only when the local name is null or empty and the URL is not.
                // NetworkImage receives a loading placeholder and an error thumbnail, and is asked
                // to render the image as a circle.
                NetworkImage(
                    modifier,
                    trackerDeviceDetail.avatarUrl,
                    R.drawable.v2_device_loading_thumb,
                    R.drawable.v2_device_loading_error_thumb,
                    makeCircular = true,
                )
            }
        }
    }
}

/**
 * Entry composable for the tracker settings screen; it forwards the view model, state and event
 * callback unchanged to ProfileScreen.
 */
@Composable
fun TrackerProfileSettingScreen(
    viewModel: TrackerSettingViewModel,
    uiState: TrackerSettingState,
    handleAction: (TrackerSettingEvents) -> Unit,
    args: Bundle? = null,
) {
    // The optional args bundle is only logged at info level and is not otherwise used in
    // rendering; it defaults to null when the caller omits it.
    Timber.i("Args is --> $args")
    ProfileScreen(
        uiState = uiState,
        viewModel = viewModel,
        handleAction = handleAction,
    )
}
