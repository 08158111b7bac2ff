/*
 * Builds the tracker profile editing screen as a stack of stateless composables: a top bar with
 * back and save, a heading, the avatar with a camera button, a name field, a usage heading and a
 * category row. TrackerProfileScreen reads one TrackerProfileUIState and passes it, the
 * TrackerProfileViewModel and the LanguageService to each section. None of the sections keep their
 * own state, so every user action goes out through viewModel.onEvent and comes back only as a new
 * uiState. The avatar chooses one of four images, in a fixed order of priority.
 */
package com.meldalio.tworld.connect.tracker.tracker_profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.connect.map.TWDetailItemWithText
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.State
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils

/**
 * Entry composable for the screen; it recomposes whenever the caller supplies a new uiState.
 */
@Composable
fun TrackerProfileScreen(
    viewModel:TrackerProfileViewModel,
    uiState: TrackerProfileUIState
) {
    // The focus manager is read once here and passed down, so the name field's Done key can clear
    // focus without reading the composition local itself.
    val focusManager = LocalFocusManager.current
    val languageService = LocalLanguageService.current
    // The surface fills the screen with the primary background, and ShowTopAppBar paints its own
    // surface colour on top of it.
    TWSurface(modifier = Modifier.fillMaxSize(), color = LocalTWTheme.current.currentColours().screenBackground.primary
    ) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Because visible is fixed at true, the app bar is always shown.
                AnimatedVisibility(visible = true) {
                    ShowTopAppBar(viewModel, uiState, languageService)
                }

                // Each child also adds its own start padding, so content is inset twice: with
                // standard = 16dp, the heading text starts 32dp from the screen edge.
                Column(modifier = Modifier.padding(start = LocalTWValues.current.literals.standard, end = LocalTWValues.current.literals.standard),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    ShowCustomizeText(languageService)
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.standard))
                    ShowImageViewForProfilePhoto(uiState)
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.standard))
                    ShowNameField(uiState,viewModel, focusManager, languageService)
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.standard))
                    ShowUsageText(languageService= languageService)
                    ShowCategoryRow(uiState,viewModel, languageService= languageService,)
                }
            }
        }
    }
}

/**
 * Wraps the bar in a column filled with the surface colour so it stands apart from the primary
 * screen background.
 */
@Composable
fun ShowTopAppBar(
    viewModel: TrackerProfileViewModel,
    uiState: TrackerProfileUIState,
    languageService: LanguageService?
) {
    val colours = LocalTWTheme.current.currentColours()
    Box (contentAlignment = Alignment.Center){
        Column(modifier = Modifier
            .background(color = colours.screenBackground.surface, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBarSelected(viewModel, uiState, languageService)
        }
    }
}

/**
 * Shows the localized customize profile heading with extra top padding, which separates it from
 * the app bar.
 */
@Composable
fun ShowCustomizeText(languageService: LanguageService?){
    TWText(modifier = Modifier
        .padding(start = LocalTWValues.current.literals.standard, top = LocalTWValues.current.literals.standard),
            text = languageService.getFormattedString(R.string.Tracker_CustomizeProfile),
            textStyle = getSubtitleTextStyle()
                .copy(color = LocalTWTheme.current.currentColours().text.primary,
                    textAlign = TextAlign.Start)
        )
}

/**
 * Overlays a camera button on the tracker avatar; the Box is sized by its children, so the button
 * sits on the avatar's top-right corner.
 */
@Composable
fun ShowImageViewForProfilePhoto(uiState: TrackerProfileUIState)
{
    // lightGrey holds the whole current colour set, not one colour; the button reads text.primary
    // for its fill and text.inverse for the icon tint.
    val lightGrey = LocalTWTheme.current.currentColours()
    val trackerDetail = uiState.trackerDeviceDetails
    Box(contentAlignment = Alignment.TopStart) {
        // With no tracker details, no avatar is drawn and the Box is only as large as the camera
        // button.
        trackerDetail?.let { TrackerCardImage(it) }
        // The button's accessible label and role come from semanticModifier, and it is clipped to
        // a circle before the background is drawn, so the fill is round.
        IconButton(modifier = Modifier
            .semanticModifier(
                label = LocalLanguageService.current.getFormattedString(
                    R.string.Talk_ProfileScreen_UploadImage_Talk,
                ),
                role = Role.Button,
            )
            .clip(CircleShape)
            .background(
                color = lightGrey.text.primary,
            )
            .align(Alignment.TopEnd)
            ,
            onClick = { }) {
            // The icon's description is empty because the surrounding button already carries the
            // spoken label.
            Icon(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(LocalTWValues.current.literals.standard)
                ,
                painter = painterResource(R.drawable.camera_fill),
                contentDescription = "",
                tint = lightGrey.text.inverse
            )
        }
    }
}

/**
 * Picks one avatar image in this priority order: SOS background, initials bitmap, local drawable,
 * then network image.
 */
@Composable
fun TrackerCardImage(trackerDeviceDetail: TrackerDeviceDetail){
    // A null isSOSEnabled makes the safe call yield null, which is not ACTIVE, so that case falls
    // through to the avatar branches.
    val isStatusActive = trackerDeviceDetail.isSOSEnabled?.mode == State.ACTIVE

    // While SOS is active, the fixed SOS drawable replaces any avatar, even if an avatar URL or a
    // local name is set.
    if (isStatusActive) {
        Image(modifier = Modifier
            .padding(start = LocalTWValues.current.literals.standard)
            .size(LocalTWValues.current.literals.avatarSize)
            .clip(CircleShape),
            painter = painterResource(id = R.drawable.sos_bg),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.StreetMap_Tracker_Status_SOS),
            contentScale = ContentScale.Crop
        )
    } else {
        // Initials are shown only without any avatar; a local avatar wins over the remote URL
        if (trackerDeviceDetail.avatarUrl.isNullOrEmpty() && trackerDeviceDetail.localAvatarImageName.isNullOrEmpty())
        {
            // The initials bitmap is rebuilt on every recomposition of this branch, because the
            // result is not held in remember.
            val placeholderBitmap = createInitialsBitmap(
                AppUtils.getInitials(trackerDeviceDetail.name.toString()),
                LocalContext.current
            )
            // Converts the Android Bitmap into the ImageBitmap type that Compose's Image expects.
            val imageBitmap = placeholderBitmap.asImageBitmap()
            Image(
                bitmap = imageBitmap,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = LocalTWValues.current.literals.standard)
                    .size(LocalTWValues.current.literals.avatarSize)
                    .clip(shape = CircleShape)
                    .background(color = LocalTWTheme.current.currentColours().imageBackGround.color,
                        shape = CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        else if (!trackerDeviceDetail.localAvatarImageName.isNullOrEmpty())
        {
            // A local avatar is looked up by its resource name at runtime, so the name must match
            // a drawable bundled in this package.
            val context = LocalContext.current
            val resId = context.resources.getIdentifier(
                trackerDeviceDetail.localAvatarImageName,
                "drawable",
                context.packageName
            )
            // getIdentifier returns 0 when no drawable has that name; nothing is drawn in that
            // case, and there is no fallback to avatarUrl.
            if (resId != 0) {
                Image(
                    modifier = Modifier.padding(start = LocalTWValues.current.literals.standard)
                        .size(LocalTWValues.current.literals.avatarSize).clip(
                            CircleShape
                    ),
                    contentScale = ContentScale.Crop,
                    painter = painterResource(resId), contentDescription = ""
                )
            }
        }
        else {
                // Reached only when localAvatarImageName is empty and avatarUrl is set; the
                // loading and error drawables cover the fetch and any failed download.
                NetworkImage(
                    modifier = Modifier
                        .padding(start = LocalTWValues.current.literals.standard)
                        .size(LocalTWValues.current.literals.avatarSize)
                        .clip(CircleShape),
                    placeHolder = R.drawable.ic_pet_loading,
                    errorPlaceholder = R.drawable.ic_pet_error,
                    imageUrl = trackerDeviceDetail.avatarUrl,
                    crossfade = true
                )
        }
    }

}

/**
 * Single-line name input whose text always mirrors uiState, so typed characters appear only after
 * the view model updates thingMemberName.
 */
@Composable
fun ShowNameField(uiState: TrackerProfileUIState,
                  viewModel: TrackerProfileViewModel,
                  focusManager:FocusManager,
                  languageService: LanguageService?
)
{
    // A null name is shown as an empty field.
    val memberName = uiState.thingMemberName
    TWTextField(modifier = Modifier
        .fillMaxWidth(fraction = 1f)
        .padding(start = LocalTWValues.current.literals.standard, top = LocalTWValues.current.paddings.fieldTop),
        placeholder = languageService.getFormattedString(R.string.Tracker_pet_Name),
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        actions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        singleLine = true,
        text = memberName ?: "",
        onChange = { updatedText ->
            memberName?.let { name_value ->
                if (name_value.isNotEmpty() || memberName == "") {
                    // For any non-null name, empty or not, the condition holds, so both events are
                    // sent: save is enabled first, then the typed text is forwarded. When the name
                    // is null, only OnSaveButtonEnable is sent.
                    viewModel.onEvent(TrackerProfileEvent.OnSaveButtonEnable())
                    viewModel.onEvent(TrackerProfileEvent.OnProfileNameChanged(updatedText))
                }
            } ?: viewModel.onEvent(TrackerProfileEvent.OnSaveButtonEnable())

        }
    )
}

/**
 * Builds the app bar: the leading back chevron sends NavigateBack, and the trailing save button is
 * enabled by uiState.saveButtonEnableState.
 */
@Composable
fun TopBarSelected(
    viewModel: TrackerProfileViewModel,
    uiState: TrackerProfileUIState,
    languageService: LanguageService?
)
{
    val colours = LocalTWTheme.current.currentColours()
    TWTopAppBar(
        TWAppBarConfiguration(
            optionalLeadingContent = {
                IconButton(
                    modifier = Modifier.padding(LocalTWValues.current.paddings.appBarItem),
                    onClick = { viewModel.onEvent(TrackerProfileEvent.NavigateBack) })
                {
                    // The chevron has a null content description, so accessibility services skip
                    // the icon and rely on the IconButton itself.
                    Icon(
                        painter = painterResource(id = R.drawable.chevron_left_large),
                        tint = colours.text.primary,
                        contentDescription = null
                    )
                }
            },

            optionalTrailingContent = {
                TWTextButton(text = languageService.getFormattedString(R.string.Talk_ProfileScreen_Save_Button_Talk),
                    modifier = Modifier.padding(end = LocalTWValues.current.paddings.appBarItem),
                    enabled = uiState.saveButtonEnableState) {
                }
            },
        )
    )
}

/**
 * Shows the localized usage heading above the category row, with the same subtitle style as the
 * customize heading.
 */
@Composable
fun ShowUsageText(languageService: LanguageService?)
{
    TWText(
        modifier = Modifier
            .padding(start = LocalTWValues.current.literals.standard),
        text = languageService.getFormattedString(R.string.Talk_ProfileScreen_Usage),
        textStyle = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary ,
            textAlign = TextAlign.Start),

        )
}
/**
 * Shows the tracker's type as the subtitle under the category title; the subtitle is null when
 * trackerDeviceDetails is absent.
 */
@Composable
fun ShowCategoryRow(
    uiState: TrackerProfileUIState,
    viewModel: TrackerProfileViewModel,
    languageService: LanguageService?
) {
    // A click opens the tracking-choice screen with the view model's selectedThingId and the
    // current details, which may be null.
    TWDetailItemWithText(
        modifier = Modifier
            .padding(start = LocalTWValues.current.paddings.rowStart, top = LocalTWValues.current.paddings.rowTop),
        bgColor =  LocalTWTheme.current.currentColours().screenBackground.primary,
        title = languageService.getFormattedString(R.string.Talk_ProfileScreen_Usage_Category_Text1),
        titleTextColorStyle = getHintTextStyle().copy(color =  LocalTWTheme.current.currentColours().text.primary,
            fontWeight = FontWeight(600)),
        subTitle = uiState.trackerDeviceDetails?.type,
        subTitleStyle = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary,
            fontWeight = FontWeight(600)),
        startIcon =   R.drawable.user_fill,
        onClick = {
            viewModel.onEvent(
                TrackerProfileEvent.OpenWhatAreYouTrackingScreen(
                    viewModel.selectedThingId,
                    uiState.trackerDeviceDetails
                )
            )
        }
    )
}
