package com.meldalio.tworld.reusables.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable function representing a drag handle for a bottom sheet.
 *
 * Usage:
 * Draws a surface of the given size, shape and color. Interaction with the sheet is provided through the given modifier.
 *
 * Example:
 * // Using DragHandle() composable within a bottom sheet
 * DragHandle(
 *     width = 40.dp,
 *     height = 4.dp,
 *     shape = CircleShape,
 *     color = Color.Black,
 *     handleLabel = handleLabel,
 *     modifier = //Define modifier
 * )
 *
 * @param width Width of the drag handle.
 * @param height Height of the drag handle.
 * @param shape Shape of the drag handle.
 * @param color Color of the drag handle.
 * @param handleLabel Label of the drag handle used for accessibility purposes.
 * @param modifier element applied to the Surface.
 *
 */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    width: Dp = LocalTWValues.current.literals.dragHandleWidth,
    height: Dp = LocalTWValues.current.literals.dragHandleHeight,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = Color.LightGray,
    handleLabel: String
) {
    // The caller's modifier, which carries the click handling, comes before this padding. The
    // vertical padding is therefore part of the touch target but outside the coloured shape.
    Surface(
        modifier = modifier.padding(vertical = LocalTWValues.current.literals.dragHandleVerticalPadding),
        shape = shape,
        color = color,
        content = {
            Box(
                modifier = Modifier
                    .size(width, height)
            )
        }
    )
}

/**
 * Composable function that defines the TW BottomSheet.
 * It internally calls the M3 Bottom Sheet Scaffold.
 *
 * Example:
 * // Using TWBottomSheetScaffold composable
 * TWBottomSheetScaffold(
 *     sheetPeekHeight = 56.dp,
 *     sheetBGColor = Color.White,
 *     sheetContent = { sheetState -> BottomSheetContent(sheetState) },
 *     screenContent = { MainContent() },
 *     handleLabel = handleLabel,
 *     expandLabel = expandLabel,
 *     collapseLabel = collapseLabel,
 *     onDragHandleClick = { /* Handle click event */ }
 * )
 *
 * @param sheetPeekHeight height of sheet content visible at Initial state.
 * @param initialSheetState of sheet.
 * @param skipHiddenState defines if Hidden state should be skipped for Bottom Sheet.
 * @param useBottomSheetHiddenState if true, a custom drag handle is shown over the screen content, dragging it up moves the sheet to the partially expanded state.
 * @param bottomSheetState receives the Bottom Sheet Scaffold's sheet state.
 * @param sheetBGColor Background color of the sheet.
 * @param sheetTopCorners top edge corners of the sheet, corners are rounded.
 * @param sheetContent Content of the bottom sheet.
 * @param screenContent Background content behind bottom sheet.
 * @param handleLabel Label of the drag handle used for accessibility purposes.
 * @param expandLabel click label of the drag handle while the sheet is partially expanded.
 * @param collapseLabel click label of the drag handle in any other sheet state.
 * @param onDragHandleClick action after clicking on drag handle, place here action which should be executed after sheet state was changed.
 * @param modifier element applied to the BottomSheetScaffold.
 *
 */
@Composable
fun TWBottomSheetScaffold(
    modifier: Modifier = Modifier,
    sheetPeekHeight: Dp,
    initialSheetState: SheetValue = SheetValue.PartiallyExpanded,
    sheetBGColor: Color,
    sheetTopCorners: Dp = 16.dp,
    bottomSheetState: ((SheetState) -> Unit)? = null,
    sheetContent: @Composable ColumnScope.(SheetState) -> Unit,
    screenContent: @Composable (PaddingValues) -> Unit,
    handleLabel: String,
    expandLabel: String,
    collapseLabel: String,
    skipHiddenState: Boolean = true,
    useBottomSheetHiddenState: Boolean = false,
    onDragHandleClick: () -> Unit
) {
    // This scope is tied to this composition. Pending expand or partialExpand calls are cancelled
    // when the scaffold leaves the composition.
    val scope = rememberCoroutineScope()
    // SheetState rejects an initialSheetState of Hidden while skipHiddenState is true. With the
    // default, the sheet can never reach the hidden state.
    val sheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = initialSheetState,
            skipHiddenState = skipHiddenState
        )
    )
    // This runs on every recomposition, not once. It hands over the same remembered SheetState
    // each time, so callers must tolerate repeated calls.
    bottomSheetState?.invoke(sheetScaffoldState.bottomSheetState)

    //enable expanding or collapsing of sheet for accessibility
    val dragHandleModifier = Modifier
        .semantics { contentDescription = handleLabel }
        .clickable(
            enabled = true,
            onClickLabel = if (sheetScaffoldState.bottomSheetState.currentValue == SheetValue.PartiallyExpanded) expandLabel
            else collapseLabel,
            role = Role.Button,
            onClick = {
                scope.launch {
                    // The state is read when the coroutine runs, not when the modifier was built.
                    // Expanded and Hidden both go to partialExpand, so a click on a hidden sheet
                    // brings it to the peek height.
                    when (sheetScaffoldState.bottomSheetState.currentValue) {
                        SheetValue.PartiallyExpanded -> sheetScaffoldState.bottomSheetState.expand()
                        else -> sheetScaffoldState.bottomSheetState.partialExpand()
                    }
                }
                onDragHandleClick()
            }
        )

    // With zero tonal elevation, sheetBGColor is drawn as given. Depth comes only from the 4.dp
    // shadow.
    BottomSheetScaffold(
        sheetContent = {
            sheetContent(sheetScaffoldState.bottomSheetState)
        },
        scaffoldState = sheetScaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = RoundedCornerShape(
            topStart = sheetTopCorners,
            topEnd = sheetTopCorners
        ),
        sheetContainerColor = sheetBGColor,
        sheetTonalElevation = 0.dp,
        sheetShadowElevation = 4.dp,
        sheetDragHandle = {
            DragHandle(modifier = dragHandleModifier, handleLabel = handleLabel)
        },
        modifier = modifier,
    ) { paddingValues ->
        screenContent(paddingValues)
        // This is drawn after screenContent, so it sits above it. It reuses dragHandleModifier, so
        // its click, labels and semantics match the sheet's own handle.
        if (useBottomSheetHiddenState) {
            BottomSheetHiddenStateHandle(scope = scope, modifier = dragHandleModifier, handleLabel = handleLabel, sheetScaffoldState = sheetScaffoldState, sheetBGColor = sheetBGColor)
        }
    }
}

/**
 * Composable function that defines the TW BottomSheet Hidden State Handle using simple Drag Gesture.
 * Dragging it upwards moves the sheet to the partially expanded state.
 *
 * Example:
 * // Using BottomSheetHiddenStateHandle() composable
 * BottomSheetHiddenStateHandle(
 *     modifier = Modifier,
 *     sheetBGColor = sheetBGColor,
 *     scope = scope,
 *     sheetScaffoldState = sheetScaffoldState,
 *     handleLabel = ""
 * )
 *
 * @param handleLabel Label of the drag handle used for accessibility purposes.
 * @param modifier element applied to the drag handle.
 * @param sheetBGColor Background color of the handle area.
 * @param scope scope used to change the sheet's state.
 * @param sheetScaffoldState sheet scaffold's state to move the sheet out of the hidden state.
 *
 */
@Composable
fun BottomSheetHiddenStateHandle(
    modifier: Modifier, sheetBGColor: Color, scope: CoroutineScope, sheetScaffoldState: BottomSheetScaffoldState,
    handleLabel: String
) {
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    // This fills the scaffold body with the default top-start alignment, which pins the handle
    // strip to the top of the screen content.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The strip spans the full width, so a drag anywhere across it is detected, not only on
        // the small handle.
        Box(
            modifier = Modifier
                .background(sheetBGColor, BottomSheetDefaults.ExpandedShape)
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Each drag event with upward movement launches its own partialExpand. One
                    // gesture can therefore start several calls on the same state. Consuming the
                    // change keeps the drag from reaching parent handlers.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // Compose y grows downward, so a negative y is an upward drag. Downward
                        // and purely sideways movement never changes the sheet.
                        if (dragAmount.y < 0) {
                            scope.launch {
                                sheetScaffoldState.bottomSheetState.partialExpand()
                            }
                        }
                        offsetX += dragAmount.x
                        offsetY += dragAmount.y
                    }
                }
        ) {
            // This shares the click modifier with the sheet's handle, so tapping toggles the sheet
            // as well as dragging.
            DragHandle(
                modifier = modifier,
                handleLabel = handleLabel
            )
        }
    }
}
