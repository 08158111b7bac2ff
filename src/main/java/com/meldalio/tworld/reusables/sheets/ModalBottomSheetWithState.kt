package com.meldalio.tworld.reusables.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/**
 * A TWBottomSheet driven by a SheetState the caller holds, so the caller can hide it with an
 * animation (sheetState.hide() in coroutineScope) before clearing isOpen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetWithState(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    title: String? = null,
    titleLayoutId: String? = null,
    hideCloseIcon: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    TWBottomSheet(
        modifier = modifier,
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        state = sheetState,
        coroutineScope = coroutineScope,
        optionalSheetTitle = title,
        optionalTitleLayoutId = titleLayoutId,
        hideCloseIcon = hideCloseIcon,
        sheetContent = { Column(content = content) }
    )
}
