/*
 * Shows the image picker as Compose UI driven by ImagePickerViewModel state. The collected flags
 * pick which one of three surfaces appears, and button clicks send events that swap those flags.
 * The normal path runs bottom sheet, then category dialog, then avatar dialog, with a back step
 * from avatar to category. A picture reaches the caller as an ImageBitmap, decoded either from a
 * gallery Uri through the content resolver or from a bundled resource.
 */
package com.meldalio.tworld.twcore.imagepicker

import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcore.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Reads the gallery label through LocalLanguageService inside the composition where the button is
 * drawn.
 */
internal val buttonLabel: @Composable RowScope.() -> Unit = {
    val languageService = LocalLanguageService.current
    Text(
        text = languageService.getFormattedString(R.string.img_btn_gallery),
        style = getButtonTextStyle()

    )
}

/**
 * The picker's entry: a bottom sheet offering the gallery and the stock avatars (category, then
 * avatar). The chosen picture reaches onImageSelected; closing the sheet calls onCloseClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun imagePickerDialog(
    onImageSelected: (ImageBitmap?) -> Unit,
    onCloseClick: () -> Unit,
    onPickImageFromGalleryClick: () -> Unit,
    onCameraPickerImage: () -> Unit
) {
    // hiltViewModel ties the model to the current ViewModelStoreOwner, so the open flags survive
    // recomposition of this function.
    val viewModel: ImagePickerViewModel = hiltViewModel()
    // Each new state emitted by the view model recomposes this function and reselects the visible
    // surface.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // GetContent opens the system picker for a MIME type; a null Uri means nothing was chosen, and
    // then onImageSelected is not called.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // use closes the stream after decoding; a null stream or an image that BitmapFactory
            // cannot decode passes null on to onImageSelected.
            onImageSelected(context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)?.asImageBitmap())
        }
    }
    when {
        // The branches are checked in order, so at most one surface shows: the avatar dialog wins
        // over the category dialog, which wins over the sheet. If all three flags are false,
        // nothing is drawn.
        state.showAvatarSelectionDialog -> Dialog(onDismissRequest = onCloseClick) {
            // selectedCategory is the type stored from the category dialog; back clears the avatar
            // flag and sets the category flag, returning one step with the category kept.
            AvatarSelectionScreen(
                name = state.selectedCategory,
                onAvatarClick = { item ->
                    onImageSelected(BitmapFactory.decodeResource(context.resources, item.resourceId)?.asImageBitmap())
                },
                onClick = onCloseClick,
                onBackClick = {
                    viewModel.onEvent(ImagePickerEvent.OnAvatarBottomSheetVisibility(false))
                    viewModel.onEvent(ImagePickerEvent.OnAvatarCategoryVisibility(true))
                }
            )
        }

        // Picking a category stores item.type before swapping the flags, so the avatar dialog
        // opens with that category. Closing only calls onCloseClick and leaves the flags as they
        // are.
        state.isAvatarCategoryPickerOpen -> Dialog(onDismissRequest = onCloseClick) {
            AvatarCategoryScreen(
                onItemClick = { item ->
                    viewModel.onEvent(ImagePickerEvent.OnSelectedCategory(item.type))
                    viewModel.onEvent(ImagePickerEvent.OnAvatarCategoryVisibility(false))
                    viewModel.onEvent(ImagePickerEvent.OnAvatarBottomSheetVisibility(true))
                },
                onClick = onCloseClick
            )
        }

        // Dismissing the sheet sends OnDismissBottomSheet, which clears openBottomSheet, and then
        // notifies the caller through onCloseClick.
        state.openBottomSheet -> ModalBottomSheet(
            onDismissRequest = {
                viewModel.onEvent(ImagePickerEvent.OnDismissBottomSheet)
                onCloseClick()
            }
        ) {
            // The caller is told before the gallery launcher starts; openBottomSheet is not
            // changed here, so the sheet stays open while the system picker is shown.
            TextButton(onClick = {
                onPickImageFromGalleryClick()
                galleryLauncher.launch("image/*")
            }, content = buttonLabel)
            // Clears the sheet flag and sets the category flag, which moves the when to the
            // category dialog on the next state.
            TextButton(onClick = {
                viewModel.onEvent(ImagePickerEvent.OnBottomSheetVisibility(false))
                viewModel.onEvent(ImagePickerEvent.OnAvatarCategoryVisibility(true))
            }) {
                Text(text = LocalLanguageService.current.getFormattedString(R.string.Share_avatar_category), style = getButtonTextStyle())
            }
        }
    }
}
