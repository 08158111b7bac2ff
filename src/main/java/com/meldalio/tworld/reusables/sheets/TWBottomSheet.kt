/*
 * Builds a themed modal bottom sheet with an optional header row of leading icon, title and close
 * button. The full TWBottomSheet overload resolves a coroutine scope and sheet state, shows a
 * ModalBottomSheet only while isOpen is true, and fills it with BottomSheetContent, which places
 * BottomSheetHeaderRow above the caller's content. The header's close button either forwards to
 * onConfirmSheetCloseRequest or hides the sheet and then calls onDismissRequest. The shorter
 * overload only remembers a scope and delegates to the full one.
 */
package com.meldalio.tworld.reusables.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lays out, left to right, an optional leading icon, a title that takes the leftover width, and an
 * optional close button.
 */
@Composable
fun BottomSheetHeaderRow(
    optionalSheetTitle: String? = null,
    optionalTitleLayoutId: String? = null,
    optionalCloseIconLayoutId: String? = null,
    hideCloseIcon: Boolean = false,
    optionalLeadingIcon: @Composable (RowScope.() -> Unit)? = null,
    onClosureRequest: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.headerRowPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon lambda receives this row's RowScope, so it can use row-only modifiers such as
        // weight or align.
        optionalLeadingIcon?.invoke(this)

        // A null title becomes empty text. Because of weight(1f) the title still fills the middle,
        // which keeps the close button at the end of the row even when no title is shown.
        TWText(
            text = optionalSheetTitle ?: "",
            modifier = Modifier
                .weight(1f)
                .semanticModifier(
                    layoutId = optionalTitleLayoutId
                ),
            style = getTitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.main
        )

        if (!hideCloseIcon) {
            // Without a caller layout id the button gets "bottom_sheet_button_close", so the close
            // button always has a layout id in its semantics.
            IconButton(
                onClick = onClosureRequest, modifier = Modifier.semanticModifier(
                    contentDescription = "Close",
                    layoutId = optionalCloseIconLayoutId
                        ?: "bottom_sheet_button_close",
                    role = Role.Button
                )
            ) {

                Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
            }
        }
    }
}

@Preview
@Composable
private fun BottomSheetHeaderRowPreview() {
    // The header reads its colours from LocalTWTheme, so the preview has to provide a theme
    // instance.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        BottomSheetHeaderRow(onClosureRequest = {})
    }
}

/**
 * The caller can pass its own SheetState and CoroutineScope; when either is null it is remembered
 * here instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWBottomSheet(
    modifier: Modifier = Modifier,
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    state: SheetState? = null,
    coroutineScope: CoroutineScope? = null,
    onConfirmSheetCloseRequest: (() -> Unit)? = null,
    optionalSheetTitle: String? = null,
    optionalTitleLayoutId: String? = null,
    optionalLeadingHeaderIcon: @Composable (RowScope.() -> Unit)? = null,
    optionalCloseIconLayoutId: String? = null,
    skipPartiallyExpanded: Boolean = true,
    containerColor: Color? = null,
    hideCloseIcon: Boolean = false,
    rememberVerticalScrollState: Boolean = true,
    isDragHandleVisible: Boolean = true,
    sheetContent: @Composable () -> Unit,
) {
    val scope = coroutineScope ?: rememberCoroutineScope()
    // A caller-supplied state is used as it is. In that case skipPartiallyExpanded and the Hidden
    // veto below are not applied, and that state's own confirmValueChange rules apply.
    val bottomSheetState = state ?: rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded, confirmValueChange = {
            if (onConfirmSheetCloseRequest != null) {
                // When a confirm callback exists, any change toward Hidden is refused and reported
                // instead. For example, a swipe down calls onConfirmSheetCloseRequest and returns
                // false, so the sheet stays up until the caller sets isOpen to false. Expanding is
                // still allowed.
                return@rememberModalBottomSheetState when (it) {
                    SheetValue.Hidden -> {
                        onConfirmSheetCloseRequest()
                        false
                    }

                    else -> {
                        true
                    }
                }
            }


            true
        })

    // When isOpen is false the ModalBottomSheet leaves composition entirely, so closing from
    // outside depends on the caller flipping this flag.
    if (isOpen) {
        // A containerColor passed in wins over the theme's sheet colour.
        val currentSurfaceColor = containerColor ?: LocalTWTheme.current.currentColours.sheet.main
        // Only the top corners are rounded, using the shared corner size. The scrim uses the
        // theme's secondary sheet colour.
        ModalBottomSheet(onDismissRequest = onDismissRequest,
            modifier = modifier,
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(
                topStart = LocalTWValues.current.paddings.sheetCornerSize,
                topEnd = LocalTWValues.current.paddings.sheetCornerSize,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            containerColor = currentSurfaceColor,
            tonalElevation = 0.dp,
            scrimColor = LocalTWTheme.current.currentColours.sheet.secondary,
            dragHandle = if (isDragHandleVisible) { { BottomSheetDefaults.DragHandle() } } else null,
            content = {
                BottomSheetContent(
                    optionalSheetTitle = optionalSheetTitle,
                    optionalTitleLayoutId = optionalTitleLayoutId,
                    optionalCloseIconLayoutId = optionalCloseIconLayoutId,
                    onClosureRequest = {
                        if (onConfirmSheetCloseRequest != null) {
                            // With a confirm callback, the close button does not hide anything
                            // itself and leaves the decision to the caller.
                            onConfirmSheetCloseRequest()
                        } else {
                            // invokeOnCompletion also runs when the hide coroutine is cancelled.
                            // Checking isVisible makes sure onDismissRequest fires only if the
                            // sheet really ended hidden.
                            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                if (!bottomSheetState.isVisible) {
                                    onDismissRequest()
                                }
                            }
                        }
                    },
                    hideCloseIcon = hideCloseIcon,
                    optionalLeadingIcon = optionalLeadingHeaderIcon,
                    sheetContent = sheetContent,
                    rememberVerticalScrollState = rememberVerticalScrollState
                )
            })
    }
}

/**
 * Convenience overload with no state or coroutineScope parameters. The sheet state is still
 * remembered by the full overload, using skipPartiallyExpanded and the confirm callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWBottomSheet(
    modifier: Modifier = Modifier,
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmSheetCloseRequest: (() -> Unit)? = null,
    optionalSheetTitle: String? = null,
    optionalTitleLayoutId: String? = null,
    optionalCloseIconLayoutId: String? = null,
    skipPartiallyExpanded: Boolean = true,
    containerColor: Color? = null,
    hideCloseIcon: Boolean = false,
    rememberVerticalScrollState: Boolean = true,
    optionalLeadingHeaderIcon: @Composable (RowScope.() -> Unit)? = null,
    sheetContent: @Composable () -> Unit,
) {
    // The scope is tied to this call site's composition, and the full overload uses it for the
    // hide animation.
    val scope = rememberCoroutineScope()
    TWBottomSheet(
        modifier = modifier,
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        coroutineScope = scope,
        onConfirmSheetCloseRequest = onConfirmSheetCloseRequest,
        optionalSheetTitle = optionalSheetTitle,
        optionalTitleLayoutId = optionalTitleLayoutId,
        optionalLeadingHeaderIcon = optionalLeadingHeaderIcon,
        optionalCloseIconLayoutId = optionalCloseIconLayoutId,
        skipPartiallyExpanded = skipPartiallyExpanded,
        containerColor = containerColor,
        hideCloseIcon = hideCloseIcon,
        rememberVerticalScrollState = rememberVerticalScrollState,
        sheetContent = sheetContent
    )
}

/**
 * Stacks the optional header above the caller's content in a top-aligned, horizontally centred
 * column.
 */
@Composable
fun BottomSheetContent(
    optionalSheetTitle: String? = null,
    optionalTitleLayoutId: String? = null,
    optionalCloseIconLayoutId: String? = null,
    onClosureRequest: () -> Unit,
    hideCloseIcon: Boolean = false,
    optionalLeadingIcon: @Composable (RowScope.() -> Unit)? = null,
    sheetContent: @Composable () -> Unit,
    rememberVerticalScrollState: Boolean = true
) {
    // With rememberVerticalScrollState the whole column scrolls. Otherwise it only wraps its
    // height, which suits content that scrolls on its own, such as a lazy list that can't sit
    // inside verticalScroll.
    Column(
        modifier =
        if (rememberVerticalScrollState) {
            Modifier
                .verticalScroll(rememberScrollState())
        } else {
            Modifier.wrapContentHeight()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is dropped only when the title is null or blank and the close icon is hidden.
        // In that case a leading icon is dropped too. A blank title with the close icon shown
        // still draws the row with empty text.
        if (optionalSheetTitle.isNullOrBlank() && hideCloseIcon) {
            //Nothing to show
        } else {
            BottomSheetHeaderRow(
                optionalSheetTitle = optionalSheetTitle,
                optionalTitleLayoutId = optionalTitleLayoutId,
                optionalCloseIconLayoutId = optionalCloseIconLayoutId,
                hideCloseIcon = hideCloseIcon,
                optionalLeadingIcon = optionalLeadingIcon,
                onClosureRequest = onClosureRequest
            )
        }
        // Caller content always comes after the header, so it sits below it whenever the header is
        // present.
        sheetContent()
    }
}
