/*
 * Builds the profile settings page from the current UI state: a progress indicator while updating,
 * then a padded column with the heading, photo, name field and birthdate field. The outer Box
 * layers more content over that column: a delete button, a loading spinner, a save-changes dialog,
 * a delete confirmation and an image picker. Each overlay appears or disappears as its flag in
 * ProfileSettingsUIState changes, because every one is read through uiState.value. The delete
 * button is shown only when the selected watch's userId is the signed-in user's ID followed by
 * ":tmo".
 */
package com.meldalio.tworld.connect.kids_watch.profile

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalTextInputService
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds everything one render of the page needs; mDate is the shared date text that the birthdate
 * field and its picker both read and write.
 */
class ProfileSettingsScreen3(
    private val viewModel: ProfileSettingsViewModel,
    private val languageService: LanguageService,
    private val selectedWatch: KidsWatch?,
    private val activity: Activity,
    private val uiState: State<ProfileSettingsUIState>,
    private val focusManager: FocusManager,
    private val mDate: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        // A Box is used so that the children declared after the Column are drawn on top of it,
        // aligned within the full screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // While the update flag is true, this indicator asks for the whole height of the
                // Column, above the form content.
                AnimatedVisibility(
                    visible = uiState.value.isUpdating == true,
                    modifier = Modifier.fillMaxHeight(1f)
                ) {
                    CircularProgressIndicator()
                }

                // The form is inset by the theme's screen spacing values; the spacers between the
                // fields come from the same LocalTWValues spacing set.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = LocalTWValues.current.spacing.screenHorizontal,
                            vertical = LocalTWValues.current.spacing.screenVertical
                        )
                ) {
                    showPageHeading()

                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.section))

                    showImageViewForProfilePhoto(
                        uiState.value,
                        viewModel
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.section))

                    showNameField(
                        uiState.value,
                        selectedWatch,
                        viewModel,
                        focusManager,
                        languageService
                    )

                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.field))

                    // Without a text input service no soft keyboard opens; the date comes from the picker dialog
                    CompositionLocalProvider(LocalTextInputService provides null)
                    {
                        showDateOfBirthField(
                            uiState.value,
                            selectedWatch,
                            activity,
                            mDate,
                            viewModel
                        )
                    }
                }
            }

            // Delete eligibility is read from the view model's state and auth provider, not from
            // the selectedWatch constructor argument.
            val selectedKidsWatch = viewModel.state.value.selectedWatch
            val authService = viewModel.authServiceProvider
            val userProfile = authService.userProfile?.profile?.userProfile

            // For example, if the profile's userID is "abc", the button appears only when the
            // watch userId is exactly "abc:tmo". A missing user profile or a null watch userId
            // gives false.
            val isTmo = if (userProfile != null && selectedKidsWatch?.userId != null) {
                selectedKidsWatch?.userId == "${authService.userProfile?.profile?.userProfile?.userID}:tmo"
            } else {
                false
            }
            if (isTmo) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = LocalTWValues.current.padding.bottom),
                    contentAlignment = Alignment.Center,
                ) {
                    showDeleteButton(viewModel, languageService)
                }
            }

            // The loading spinner is centered over the whole page in the brand primary color,
            // independent of the update indicator above.
            if (uiState.value.isLoading == true) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalThemeHolder.current.colors().brand.primary
                )
            }
            if (uiState.value.isSaveChangesDialogVisible == true) {
                showSaveChangesDialog(
                    languageService,
                    viewModel,
                    uiState.value,
                )
            }
            // The confirmation dialog and its analytics event depend on the same flag, so the
            // event is tied to the dialog being shown.
            if (uiState.value.isDeleteConfirmationVisible == true) {
                // LaunchedEffect(Unit) runs once each time this branch enters composition, so the
                // analytics event is sent once per showing of the dialog, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.handleEvent(
                        ProfileSettingEvent.OnAnalyticsEvent(
                            "Delete Profile Pending Action",
                            "Popup",
                            "Delete Child's Profile Confirmation",
                            mapOf(
                                "modal_load" to "1",
                                "modal_name" to "Delete Child's Profile Confirmation"
                            ),
                            "Delete Child's Profile Confirmation",
                        )
                    )
                }
                showDeleteConfirmationDialog(languageService, viewModel, selectedWatch)
            }

            if (uiState.value.isImagePickerVisible) {
                // Dismissing the picker is reported to the view model, which is expected to clear
                // isImagePickerVisible. The third argument is true only when profileImageUrl is
                // neither null nor empty.
                showImagePickerDialog(
                    { viewModel.handleEvent(ProfileSettingEvent.OnDismissImagePicker()) },
                    activity,
                    uiState.value.profileImageUrl.isNullOrEmpty().not()
                )
            }
        }
    }

}
