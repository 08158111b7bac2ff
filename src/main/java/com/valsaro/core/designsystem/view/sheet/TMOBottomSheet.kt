package com.valsaro.core.designsystem.view.sheet

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.extensions.enterKeyClickModifier
import com.valsaro.core.designsystem.extensions.spaceKeyClickModifier
import com.valsaro.core.designsystem.extensions.tmoNativeFocusBackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wrapper around the [BottomSheetScaffold] that provides a keyboard accessible drag handle.
 * A [BottomSheetScaffold] is a layout that displays a persistent part of the UI at any time at the bottom of the layout,
 * while optional content can be hidden behind a sheet that can be dragged from the bottom of the layout.
 */
@Composable
@ExperimentalMaterial3Api
fun TMOBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetContentDescription: String,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: @Composable (() -> Unit)? = null,
    sheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    sheetSwipeEnabled: Boolean = true,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scope is tied to this composition, so show() and hide() launched from the handle are
    // cancelled if the scaffold leaves composition.
    val scope = rememberCoroutineScope()
    // The remembered interactionSource is shared with the drag handle, so isFocused reflects the
    // handle's focus and survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetSwipeEnabled = sheetSwipeEnabled,
        topBar = topBar,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        sheetDragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = interactionSource,
                isFocused = isFocused,
                scope = scope,
                sheetState = scaffoldState.bottomSheetState,
                sheetContentDescription = sheetContentDescription,
            )
        },
        content = content,
    )
}

/**
 * Variant of [TMOBottomSheetScaffold] that uses the default peek height and swipe behaviour.
 */
@Composable
@ExperimentalMaterial3Api
fun TMOBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetContentDescription: String,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: @Composable (() -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    // The peek height is fixed to BottomSheetDefaults.SheetPeekHeight, and sheetSwipeEnabled falls
    // back to the other overload's default of true.
    TMOBottomSheetScaffold(
        sheetContent = sheetContent,
        sheetContentDescription = sheetContentDescription,
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = topBar,
        sheetPeekHeight = BottomSheetDefaults.SheetPeekHeight,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
    )
}

/**
 * Modal wrapper around the [ModalBottomSheet] that provides keyboard accessibility for the drag handle.
 *
 * @param onDismissRequest Executes when the user clicks outside of the sheet, tries to swipe the sheet away, presses escape on keyboard, or otherwise attempts
 *   to completely hide the sheet.
 * @param sheetContentDescription String for screen reader announcement.
 * @param modifier Optional [Modifier] for the sheet.
 * @param sheetState The state of the sheet.
 * @param content The content to be displayed inside the sheet.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TMOModalBottomSheet(
    onDismissRequest: () -> Unit,
    sheetContentDescription: String,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // This scope outlives individual key presses but not this composable, so a pending show() or
    // hide() stops once the sheet is removed.
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The drag handle receives onDismissRequest, so closing from the keyboard goes through the
    // caller, the same as an outside click or swipe. The scaffold variant passes none, so its
    // handle hides the sheet directly.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        modifier = modifier,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource = interactionSource,
                isFocused = isFocused,
                scope = scope,
                sheetState = sheetState,
                sheetContentDescription = sheetContentDescription,
                onDismissRequest = onDismissRequest,
            )
        },
    ) {
        content()
    }
}

/**
 * Creates a drag handle that supports keyboard accessibility
 *
 * @param interactionSource Interaction source used to track focus and key clicks.
 * @param isFocused  Whether or not the drag handle is currently in a focused state.
 * @param scope Scope in which the sheet is opened and closed.
 * @param sheetState The state of the sheet.
 * @param sheetContentDescription Screen reader announcement for sheet content.
 * @param onDismissRequest Executed instead of hiding the sheet when the handle is clicked while the sheet is expanded.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KeyboardAccessibleBottomSheetDragHandle(
    interactionSource: MutableInteractionSource,
    isFocused: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    sheetContentDescription: String,
    onDismissRequest: (() -> Unit)? = null,
) {
    // The handle is announced as the sheet description followed by the keyboard note. For example,
    // "Filters" becomes "Filters. " plus the resource text, so a screen reader hears both in one
    // announcement.
    val dragHandleContentDescription =
        "$sheetContentDescription. ${stringResource(R.string.drag_handle_keyboard_not_draggable_announcement_description)}"

    // The semantics lambda is keyed on the final text, so it is rebuilt only when the description
    // or resource string changes, not on every recomposition.
    val dragHandleSemantics =
        remember(dragHandleContentDescription) { { properties: SemanticsPropertyReceiver -> properties.contentDescription = dragHandleContentDescription } }

    // focusable() must use the same interactionSource the caller collects focus from. Otherwise
    // isFocused never turns true and tmoNativeFocusBackground shows no focus indicator. Enter and
    // Space both run the same toggle.
    val keyboardAccessibleDragHandleModifier = Modifier
        .focusable(interactionSource = interactionSource)
        .semantics(mergeDescendants = false, properties = dragHandleSemantics)
        .tmoNativeFocusBackground(isFocused)
        .enterKeyClickModifier(true, interactionSource) {
            onDragHandleKeyboardClick(sheetState, scope, onDismissRequest)
        }
        .spaceKeyClickModifier(true, interactionSource) {
            onDragHandleKeyboardClick(sheetState, scope, onDismissRequest)
        }

    BottomSheetDefaults.DragHandle(
        modifier = keyboardAccessibleDragHandleModifier
    )
}

/**
 * Toggles the sheet on Enter or Space keypress.
 * Shows the sheet when hidden or partially expanded; otherwise executes [onDismissRequest],
 * or hides the sheet when none is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun onDragHandleKeyboardClick(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismissRequest: (() -> Unit)?,
) {
    // Only Hidden and PartiallyExpanded open the sheet. Any other value, such as Expanded, takes
    // the closing branch, so repeated key presses alternate between opening and closing.
    if (sheetState.currentValue == SheetValue.Hidden
        || sheetState.currentValue == SheetValue.PartiallyExpanded
    ) {
        scope.launch {
            if (sheetState.currentValue == SheetValue.PartiallyExpanded) sheetState.expand() else sheetState.show()
        }
    } else {
        // invoke() returns Unit, which is never null, so the elvis branch runs only when no
        // onDismissRequest was given. With a callback, the caller decides how the sheet closes and
        // this function never calls hide() itself.
        onDismissRequest?.invoke() ?: scope.launch { sheetState.hide() }
    }
}
