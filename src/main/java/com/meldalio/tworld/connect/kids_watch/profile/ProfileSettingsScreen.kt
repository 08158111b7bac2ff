/*
 * Draws the profile settings screen for a kids watch, built from the view model's state flow. A
 * watch arrives as JSON in the argument bundle, is decoded with Gson and is handed to the view
 * model once. Every tap or edit becomes a ProfileSettingEvent passed to viewModel.handleEvent, and
 * the state sent back decides which app bar is drawn and which single dialog is open. The helper
 * composables below draw the heading, photo, name, date of birth and delete button, and the snack
 * bar helpers at the end show a localized save-error message.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.imagepicker.imagePickerDialog
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlin.jvm.internal.Ref
import timber.log.Timber

@Composable
fun ProfileSettingsScreen(
    state: ProfileSettingsUIState,
    viewModel: ProfileSettingsViewModel,
    arguments: Bundle?,
) {
    // Each value emitted by viewModel.state recomposes the screen, so every flag read below comes
    // from this collected state.
    val uiState by viewModel.state.collectAsState()
    val gson = Gson()
    // A null bundle and a missing key both end as an empty string, and the next line turns that
    // into a null watch without calling Gson.
    val json = arguments?.getString("SELECTED_WATCH")?: ""
    // This decoding runs again on every recomposition, but only the watch from the first
    // composition is captured by the effect below.
    val watch =  if(json.isNotEmpty()) gson.fromJson(json, KidsWatch::class.java) else null
    val focusManager = LocalFocusManager.current
    val languageService = LocalLanguageService.current

    // A Unit key runs this once per entry into composition, so the view model receives the watch
    // parsed on the first composition only.
    LaunchedEffect(key1 = Unit) {
        viewModel.collectArguments(watch)
    }
    // Remembered so the same holder survives recompositions. It is passed only to the click
    // handler of the date-of-birth calendar icon.
    val galleryCurrentImagePath: MutableState<String> = remember {
        mutableStateOf("")
    }
    // The cast throws unless the composition's LocalContext is an Activity. The activity is needed
    // for the picker callbacks and for runOnUiThread.
    val context = (LocalContext.current as Activity)

    TWSurface(
        modifier = Modifier
            .fillMaxSize(),
        color = LocalTWTheme.current.currentColours().screenBackground.primary
    ) {

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // The comparison with true treats a null flag as false, so a state without a selected
            // watch gets the plain titled bar.
            if (uiState.isWatchSelected == true) {
                TopBarWatchSelected(viewModel, uiState)
            } else {
                val label =
                    languageService.getFormattedString(R.string.button_name_preferences_alert_settings)
                // The back button sends OnBackPressed with the current saveButtonEnableState, so
                // the view model can tell whether there are changes to confirm before leaving.
                TWTopAppBar(
                    configuration = TWAppBarConfiguration(
                        optionalCentralContent = { TWText(text = label) },
                        optionalLeadingContent = {
                            IconButton(
                                onClick = {
                                    viewModel.handleEvent(
                                        ProfileSettingEvent.OnBackPressed(uiState.saveButtonEnableState)
                                    )
                                }
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_back_search_black),
                                    contentDescription = languageService.getFormattedString(R.string.subtitle_journey_planner_back),
                                    tint = LocalTWTheme.current.currentColours().text.primary
                                )
                            }

                        },
                        optionalSurfaceTint = LocalTWTheme.current.currentColours().navigation.surfaceColor,
                    )
                )
            }

            @Suppress("KotlinConstantConditions")
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // A fixed 20 dp gap between the app bar and the heading.
                Box(modifier = Modifier.height(20.dp))

                // Heading, photo, name and date share the large horizontal padding and sit in page
                // order from top to bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.l),
                ) {
                    ShowPageHeading()
                    ShowImageViewForProfilePhoto(
                        uiState,
                        viewModel,
                    )
                    // The watch is passed on so that NameChangedAction can build the name-change
                    // handler from it.
                    ShowNameField(uiState, watch, viewModel, focusManager, languageService)
                    ShowDateOfBirthField(uiState, watch, context, galleryCurrentImagePath, viewModel)
                }
                // animateContentSize animates any change in the height of the delete section
                // instead of letting it jump.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalTWValues.current.paddings.l)
                    .padding(bottom = 8.dp)
                    .animateContentSize()){
                    ShowDeleteButton(viewModel, languageService)
                }

            }
        }
        // Only one dialog is drawn at a time, in the order delete, image picker, save changes. For
        // example, if showDeleteConfirmationDialog and showImagePickerDialog are both true, only
        // the delete dialog appears until its flag is cleared.
        if (uiState.showDeleteConfirmationDialog == true) {
            ShowDeleteConfirmationDialog(languageService, viewModel, watch)
        } else if (uiState.showImagePickerDialog) {
            // A picked bitmap becomes OnImageSelected, carrying the activity along with it. A null
            // result from closing the picker becomes OnChildImageEdited(false).
            showImagePickerDialog(
                { image ->
                    viewModel.handleEvent(
                        image?.let { ProfileSettingEvent.OnImageSelected(it, context) }
                            ?: ProfileSettingEvent.OnChildImageEdited(false)
                    )
                },
                context,
                false
            )
        } else if (uiState.showSaveYourChangesDialog == true) {
            // Shown when the view model sets showSaveYourChangesDialog, and only if neither of the
            // earlier dialogs is open.
            ShowSaveChangesDialog(languageService, viewModel, uiState)
        }
    }

}

/**
 * Start-aligned body text in the theme's primary text colour, with no click handling.
 */
@Composable
private fun ShowPageHeading() {
    val languageService = LocalLanguageService.current
    val text = languageService.getFormattedString(R.string.profile_settings_heading)
    TWText(
        text = text,
        style = getBodyTextStyle().copy(
            color = LocalTWTheme.current.currentColours().text.primary,
            textAlign = TextAlign.Start,
        ),
    )
}

/**
 * Picks one photo source in order: first a locally selected bitmap, then, if the remote image URL
 * is null or empty, a bitmap of the member's initials, and otherwise the remote image. In every
 * case a round edit button is overlaid at the top-end corner of the same Box.
 */
@Composable
private fun ShowImageViewForProfilePhoto(
    state: ProfileSettingsUIState,
    viewModel: ProfileSettingsViewModel,
){

    Box(modifier = Modifier){
        val memImage = state.thingMemberImage
        val name = state.thingMemberName

        // A freshly picked image wins even when a remote URL exists, so the user sees the choice
        // before it is saved.
        state.selectedImage?.let { image ->
            Image(
                bitmap = image,
                contentDescription = null,
                modifier = Modifier
                    .size(LocalTWValues.current.literals.imageSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } ?: run {
            if(memImage.isNullOrEmpty()) {
                // No remote photo: show the member's initials instead
                val personImage = createInitialsBitmap(AppUtils.getInitials(name ?: "."), LocalContext.current)
                Image(
                    bitmap = personImage.asImageBitmap(),
                    contentDescription = name ?: "",
                    modifier= Modifier
                        .size(LocalTWValues.current.literals.imageSize).clip(CircleShape)
                )
            } else {
                // Logged at debug level each time this branch recomposes.
                Timber.d("### uistate value -> $memImage")
                // The placeholder drawable shows while the image loads and the error drawable
                // shows if loading fails. Unlike the other two branches, this one is not clipped
                // to a circle.
                NetworkImage(
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.imageSize),
                    imageUrl = memImage,
                    placeHolder = R.drawable.ic_profile_placeholder,
                    errorPlaceholder = R.drawable.ic_profile_error,
                    alpha = 1.0f,
                    crossfade = true,
                    contentDescription = name ?: ""
                )
            }
        }
        val contentDescription = LocalLanguageService.current.getFormattedString(R.string.voice_search)
        // The button is clipped to a circle, filled with the primary text colour and anchored to
        // the Box's top-end corner so that it overlaps the photo. A tap sends
        // EditProfileImageClicked; the picker opens only when state.showImagePickerDialog becomes
        // true.
        IconButton(
            onClick = {
                viewModel.handleEvent(ProfileSettingEvent.EditProfileImageClicked)
            },
            modifier = Modifier
                .semanticModifier(
                    text = contentDescription,
                    role = Role.Button
                )
                .clip(CircleShape)
                .background(
                    LocalTWTheme.current.currentColours().text.primary
                )
                .align(Alignment.TopEnd)

        ) {
            Image(
                painter = painterResource(R.drawable.ic_edit_profile_pic),
                contentDescription = null,
            )
        }
    }
}

/**
 * The field shows state.dateOfBirth, and each edit sends UpdateDateOfBirth with the new text. The
 * calendar icon's click handler is built by ShowDateOfBirthField21 from the activity, the
 * remembered path holder, the selectedDate reference and the view model.
 */
@Composable
private fun ShowDateOfBirthField(
    state: ProfileSettingsUIState,
    watch: KidsWatch?,
    context: Activity,
    galleryCurrentImagePath: MutableState<String>,
    viewModel: ProfileSettingsViewModel,
) {
    // Filled by the date picker
    val selectedDate = Ref.ObjectRef<String>().apply { element = "" }

    // Read from the composition local, so this field does not rely on a language service passed in
    // as a parameter.
    val languageService = LocalLanguageService.current

    val label = languageService.getFormattedString(R.string.date_of_birth)

    // A null date is shown as an empty field.
    val value = state.dateOfBirth ?: ""

    // The cursor colour is transparent, so no caret shows while focused. Borders and labels use
    // the primary text colour whether or not the field has focus.
    TWTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.textFieldTop)
            .focusable(),
        text = value,
        label = label,
        onChange = {
            viewModel.handleEvent(ProfileSettingEvent.UpdateDateOfBirth(it))
        },
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = Color.Transparent,
            focusedBorderColor = LocalTWTheme.current.currentColours().text.primary,
            unfocusedBorderColor = LocalTWTheme.current.currentColours().text.primary,
            focusedLabelColor = LocalTWTheme.current.currentColours().text.primary,
            unfocusedLabelColor = LocalTWTheme.current.currentColours().text.primary,
        ),
        singleLine = true,
        trailingIcon = {
            IconButton(
                onClick = ShowDateOfBirthField21(context, galleryCurrentImagePath, selectedDate, viewModel),
                modifier = Modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calender_event_kids),
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp),
                    contentDescription = null,
                )
            }
        }

    )
}

/**
 * Shows state.thingMemberName, and its change handler comes from NameChangedAction(watch, state,
 * viewModel). The trailing icon sends OnNameCleared, and pressing Done on the keyboard clears
 * focus.
 */
@Composable
private fun ShowNameField(
    state: ProfileSettingsUIState,
    watch: KidsWatch?,
    viewModel: ProfileSettingsViewModel,
    focusManager: FocusManager,
    languageService: LanguageService?,
) {

    // As with the date field, a null name is shown as an empty field.
    val value = state.thingMemberName ?: ""

    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = LocalTWValues.current.paddings.textFieldTop)
    val label = LocalLanguageService.current.getFormattedString(R.string.full_name)
    // Clearing focus on Done removes focus from the field, which ends editing.
    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
    },)
    // The Done IME action is what makes the keyboard call the onDone handler above.
    val keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)

    TWTextField(
        modifier = modifier,
        text = value,
        label = label,
        onChange = NameChangedAction(watch, state, viewModel),
        options = keyboardOptions,
        actions = keyboardActions,
        singleLine = true,
        trailingIcon = {
            IconButton(
                onClick = {
                    viewModel.handleEvent(ProfileSettingEvent.OnNameCleared)
                },
                modifier = Modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_edit),
                    contentDescription = languageService.getFormattedString(R.string.voice_search)
                )
            }
        }

    )
}

/**
 * A tap anywhere on the circular trash icon sends ShowDeleteConfirmationDialogEvent. That event
 * leads to the confirmation dialog, which the screen gives first place among its dialogs.
 */
@Composable
fun ShowDeleteButton(viewModel: ProfileSettingsViewModel, languageService: LanguageService?) {
    val colors= LocalTWTheme.current.currentColours()
    Column(
        modifier = Modifier
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        IconButton(
            onClick = {
                viewModel.handleEvent(ProfileSettingEvent.ShowDeleteConfirmationDialogEvent)
            }) {

            // The 80 dp outer box centres a 64 dp circular background, and the 40 dp icon sits in
            // its centre, so there is a 12 dp ring around the icon.
            Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) {
                Box(modifier = Modifier.size(64.dp).aspectRatio(1f).clip(shape = CircleShape).background(color = colors.imageBackGround.background)){
                    Image(
                        painter = painterResource(id = R.drawable.ic_profile_trash),
                        contentDescription = languageService.getFormattedString(R.string.voice_search),
                        modifier=Modifier.size(40.dp).align(Alignment.Center),
                        contentScale = ContentScale.FillBounds
                    )
                }

            }
        }

        // The "delete" label sits below the icon, start-aligned by the column, in secondary text
        // colour.
        val text = languageService.getFormattedString(R.string.delete)
                TWText(
                    text = text,
                    color = colors.text.secondary,
                    textAlign = TextAlign.Center,
                    style = getLabelTextStyle()
                )
    }

}




/**
 * The message is filled with the watch's name. A null watch or a null name leaves the description
 * empty. Confirming sends DeleteChildProfileEvent with watch?.id, which is null when no watch was
 * decoded. Cancel and dismiss both send HideDeleteConfirmationDialogEvent.
 */
@Composable
fun ShowDeleteConfirmationDialog(
    languageService: LanguageService?,
    viewModel: ProfileSettingsViewModel,
    watch: KidsWatch?,
) {
    val text = watch?.name?.let { name ->
        languageService?.getFormattedString(R.string.alert_message_delete_watch_confirmation, name).toString()
    }

    TWPrimaryDialog(
        modifier = Modifier,
        title = LocalLanguageService.current.getFormattedString(R.string.alert_title_delete_watch_confirmation),
        description = text ?: "",
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.delete),
            onClick = {
                viewModel.handleEvent(ProfileSettingEvent.DeleteChildProfileEvent(thingId = watch?.id))
            },
            null
        ),
        secondaryAction = TMODialogAction(
            label = languageService.getFormattedString(R.string.cancellation),
            onClick = {
                viewModel.handleEvent(ProfileSettingEvent.HideDeleteConfirmationDialogEvent)
            },
            null
        ),
        onDismissRequest = {
            viewModel.handleEvent(ProfileSettingEvent.HideDeleteConfirmationDialogEvent)
        }
    )
}

/**
 * Both buttons and dismissal only send events; closing the dialog is left to the view model
 * changing showSaveYourChangesDialog.
 */
@Composable
private fun ShowSaveChangesDialog(
    languageService: LanguageService?,
    viewModel: ProfileSettingsViewModel,
    state: ProfileSettingsUIState
) {
    // This call sits in an effect, so it is sent once per display of this dialog.
    LaunchedEffect(key1 = Unit) {
        // The arguments are passed in order to OnAnalyticsEvent; the map records that this modal
        // was loaded and gives its name.
        viewModel.handleEvent(ProfileSettingEvent.OnAnalyticsEvent(
            "Confirm Profile Changes",
            "Screen",
            "Want To Save Your Changes",
            mapOf("modal_load" to "1", "modal_name" to "Want To Save Your Changes"),
            "Want To Save Your Changes"
        ))
    }

    // Called on a possibly null languageService, like the other nullable-receiver calls in this
    // file.
    val text = languageService.getFormattedString(R.string.save_settings_modification_alert_message)

    TWPrimaryDialog(
        modifier = Modifier,
        title = LocalLanguageService.current.getFormattedString(R.string.save_settings_modification_alert_title),
        description = text,
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.save),
            onClick = {
                if (state.saveButtonEnableState.not()) {
                    viewModel.handleEvent(ProfileSettingEvent.OnDontSaveButtonClick)
                } else {
                    // Sends the selected watch, the name, the date of birth (with null sent as "")
                    // and whether the image was edited, all read from the state this dialog was
                    // composed with.
                    viewModel.handleEvent(
                        ProfileSettingEvent.OnSaveProfileButtonClick(
                            state.selectedWatch, state.thingMemberName, state.dateOfBirth ?: "", state.didEditImage
                        )
                    )
                }
            },
            null
        ),
        secondaryAction = TMODialogAction(
            label = languageService.getFormattedString(R.string.discard_changes_generic_label),
            onClick = {
                viewModel.handleEvent(ProfileSettingEvent.OnDontSaveButtonClick)
            },
            null
        ),
        onDismissRequest = {
            viewModel.handleEvent(ProfileSettingEvent.hideDontSaveDialog)
        }
    )
}

/**
 * Builds the localized error text and close-button label, then shows a single-line error snack bar
 * with the error icon through this delegate.
 */
fun SnackBarDelegate.showLocalizedSnackBar(languageService: LanguageService?) {
    val text = languageService.getFormattedString(R.string.snackbar_error_save_settings)
    val leadingIcon = R.drawable.ic_error
    val closeButtonDesc = languageService.getFormattedString(R.string.close)
    // Duration 1 is used by showSnackBar as an index into SnackbarDuration.entries, so it selects
    // SnackbarDuration.Long.
    showSnackBar(
        text = text,
        leadingIcon = leadingIcon,
        duration = 1,
        closeButtonDesc = closeButtonDesc,
        snackBarDelegate = this
    )
}

/**
 * Turns the integer duration into a SnackbarDuration by its position in entries: 0 is Short, 1 is
 * Long and 2 is Indefinite. Any other value throws IndexOutOfBoundsException. The colours are
 * fixed to a black background with white text and action label, whatever the theme.
 */
internal fun showSnackBar(
    text: String,
    @DrawableRes leadingIcon: Int?,
    duration: Int,
    closeButtonDesc: String,
    snackBarDelegate: SnackBarDelegate,
) {
    // The close label is used as the action label, and the message is limited to one line.
    snackBarDelegate.showSnackBar(
        message = text,
        maxLines = 1,
        leftIconRes = leadingIcon,
        duration = SnackbarDuration.entries[duration],
        actionLabel = closeButtonDesc,
        backgroundColor = Color.Black,
        contentColor = Color.White,
        actionLabelColor = Color.White
    )
}

/**
 * Wraps imagePickerDialog and sends its results through the single onImageSelected callback.
 */
@Composable
private fun showImagePickerDialog(
    onImageSelected: (ImageBitmap?) -> Unit,
    context: Activity,
    loading: Boolean
) {
    // The picked image is posted to the UI thread before the view model sees it. Closing reports
    // null.
    imagePickerDialog(
        onImageSelected = { image -> context.runOnUiThread { onImageSelected(image) } },
        onCloseClick = { onImageSelected(null) },
        onPickImageFromGalleryClick = {},
        onCameraPickerImage = {}
    )
}
/**
 * The back button follows the same OnBackPressed route as the plain bar. The centre shows the
 * member's initials instead of a title, and the bar has zero elevation.
 */
@Composable
fun TopBarWatchSelected(
    viewModel: ProfileSettingsViewModel,
    uiState: ProfileSettingsUIState,
) {
    // The colours are read once and reused for the icon tint and the surface tint.
    val colors= LocalTWTheme.current.currentColours()
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        // Same back rule as the plain app bar: with unsaved changes the view model
                        // asks first.
                        viewModel.handleEvent(
                            ProfileSettingEvent.OnBackPressed(uiState.saveButtonEnableState)
                        )
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back_search_black),
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.subtitle_journey_planner_back),
                        tint = colors.text.primary
                    )
                }
            },
            optionalSurfaceTint = colors.navigation.surfaceColor,
            elevation = 0.dp,
            optionalCentralContent = {
                Box(modifier= Modifier
                    .fillMaxSize()
                    .padding(top = LocalTWValues.current.paddings.xs, bottom = LocalTWValues.current.paddings.xs), contentAlignment = Alignment.Center){
                    // A null name is replaced with an empty string before taking initials.
                    TWText(
                        text = AppUtils.getInitials(uiState.thingMemberName ?: ""),
                        style = getTitleTextStyle().copy(LocalTWTheme.current.currentColours().text.primary)
                    )
                }
            },
        )
    )
}
