/*
 * Renders the device-protection section of a product detail page. DeviceProtectionListItemGroup
 * collects the view model's UI state and asks it to load plans from the customer line data. It
 * then shows one of three things: an error card with a retry, the customer's existing plan, or the
 * chooser built by createProtectionPlanUi. The chooser shares state with the view model.
 * pendingIndex drives the arrow buttons, isPending asks for a one-time scroll, and isLoading and
 * isSubmitting decide which of two bottom sheets is open. Selections and declines go up to the
 * caller through callbacks.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.accessories.ErrorCard
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import com.valsaro.commerce.presentation.screens.pdp.ProductDetailState
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ExistingProtectionPlan

/**
 * Jumps straight to the item, with no animation, placing the item's start at the list's start
 * (offset 0).
 */
private suspend fun scrollToPosition(listState: LazyListState, position: Int) {
    listState.scrollToItem(position, 0)
}

/**
 * Header for the multi-plan carousel: a title plus previous and next round buttons that move the
 * list one position from pendingIndex. The arrows only scroll the list; they leave pendingIndex
 * unchanged. Example: with planCount 3 and pendingIndex 1, previous scrolls to item 0 and next
 * scrolls to item 2. At index 0 the previous button is disabled and shown in the disabled tint,
 * and at index 2 the next button is.
 */
@Composable
fun ChooseProtectionPlan(
    viewModel: ProtectionPlanViewModel,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    planCount: Int,
    isLoading: Boolean,
    languageService: LanguageService?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = languageService.getFormattedString(2132025882),
            modifier = Modifier
                .fillMaxHeight(1f)
                .padding(end = currentDimensions().spacingMedium)
                .weight(1f)
                .shimmer(isLoading)
                .semantics { heading() },
            color = TMOTheme.colorScheme.text.primary,
            style = getBodyTextStyle().copy(fontSize = 16.pxToSp())
        )
        Box(contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .size(LocalTWValues.current.sizes.buttonSize)
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .background(TMOTheme.colorScheme.background.secondary, CircleShape)
                        .focusable(enabled = viewModel.pendingIndex.intValue != 0)
                        .clickable(enabled = viewModel.pendingIndex.intValue != 0) {
                            // While loading, a click is ignored even though the button stays
                            // enabled.
                            if (!isLoading) {
                                scrollToPosition(coroutineScope, listState, viewModel.pendingIndex.intValue - 1)
                            }
                        }
                ) {
                    Icon(
                        painter = painterResource(id = 2131234358),
                        contentDescription = languageService.getFormattedString(2132025529),
                        modifier = Modifier
                            .focusable(false)
                            .align(Alignment.Center),
                        tint = if (viewModel.pendingIndex.intValue == 0) {
                            TMOTheme.colorScheme.icon.disabled
                        } else {
                            TMOTheme.colorScheme.text.primary
                        }
                    )
                }
                ColumnSpacer(currentDimensions().spacingMedium)
                // With planCount 1 this is 0, so both buttons are disabled at index 0. The chooser
                // only shows this row for two or more plans.
                val lastIndex = planCount - 1
                Box(
                    modifier = Modifier
                        .size(LocalTWValues.current.sizes.buttonSize)
                        .aspectRatio(1f)
                        .background(TMOTheme.colorScheme.background.secondary, CircleShape)
                        .clip(CircleShape)
                        .focusable(enabled = viewModel.pendingIndex.intValue != lastIndex)
                        .clickable(enabled = viewModel.pendingIndex.intValue != lastIndex) {
                            // The extra bound check keeps the target inside the list. After a
                            // decline, pendingIndex is -1, so next scrolls to item 0.
                            if (!isLoading && viewModel.pendingIndex.intValue < planCount - 1) {
                                scrollToPosition(coroutineScope, listState, viewModel.pendingIndex.intValue + 1)
                            }
                        }
                ) {
                    Icon(
                        painter = painterResource(id = 2131234487),
                        contentDescription = languageService.getFormattedString(2132025528),
                        modifier = Modifier
                            .focusable(false)
                            .align(Alignment.Center),
                        tint = if (viewModel.pendingIndex.intValue == lastIndex) {
                            TMOTheme.colorScheme.icon.disabled
                        } else {
                            TMOTheme.colorScheme.text.primary
                        }
                    )
                }
            }
        }
    }
}

/**
 * Fixed-width horizontal gap, used between items in a Row.
 */
@Composable
fun ColumnSpacer(space: Dp) {
    Spacer(Modifier.width(space))
}

/**
 * Entry composable for the section. It reads uiState and picks the error card, the existing plan,
 * or the chooser. onRefreshDone(true) is called during composition in both the error branch and
 * the non-error branch, so the caller hears it again on every recomposition, not just once. Plan
 * selections go up with a fixed monthly cost of -1 and an activation cost of 0.0.
 */
@Composable
fun DeviceProtectionListItemGroup(
    viewModel: ProtectionPlanViewModel = hiltViewModel(),
    state: ProductDetailState,
    onPlanSelected: (protectionPlanName: String, isDeclined: Boolean, monthlyCost: Int, pendingIccid: String, totalActivationCost: Double) -> Unit,
    onDeclineSelected: (isDeclined: Boolean) -> Unit,
    onCartConflict: (pendingIccid: String) -> Unit,
    selectedStorage: String,
    isTabSelected: Boolean,
    onRefreshDone: (Boolean) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so changes made meanwhile are seen
    // when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val languageService = LocalLanguageService.current

    // Loads when the tab is selected or the line data arrives, while data is unavailable or the tab
    // is selected.
    LaunchedEffect(isTabSelected, state.customerLineData) {
        // Example: on first entry dataAvailable is false, so plans load even when the tab is not
        // selected. Once data is available, a new selection or new line data reloads only while
        // the tab is selected.
        if (!uiState.dataAvailable || isTabSelected) {
            val customerLineData = state.customerLineData
            // Nothing loads until line data arrives. Because the effect is keyed on it, a change
            // from null starts the load.
            if (customerLineData != null) {
                viewModel.loadProtectionPlans(
                    customerLineData.state,
                    customerLineData.zip,
                    state.productDeviceInfo.manufacturerName,
                    state.productDeviceInfo.familyName,
                    selectedStorage,
                    customerLineData.phoneNumber
                )
            }
        }
    }

    // An error replaces the whole section with a card whose action repeats the same load call with
    // the same arguments.
    if (uiState.isError) {
        onRefreshDone.invoke(true)
        ErrorViewCard(Modifier, languageService, onClickAction = {
            state.customerLineData?.let { customerLineData ->
                viewModel.loadProtectionPlans(
                    customerLineData.state,
                    customerLineData.zip,
                    state.productDeviceInfo.manufacturerName,
                    state.productDeviceInfo.familyName,
                    selectedStorage,
                    customerLineData.phoneNumber
                )
            }
        })
    }
    else {
        onRefreshDone.invoke(true)
        // A customer who already has a plan sees it instead of the chooser. Its events go straight
        // to the view model.
        if (uiState.existingPlanAvailable){
            uiState.existingProtectionPlanUI?.let {
                ExistingProtectionPlan(
                    it,
                    uiState,
                    { event ->
                        viewModel.onEvent(event)
                    }
                )
                // Each time this branch composes, it reports the line as declined with an empty
                // name, an empty pendingIccid, -1 monthly cost and 0.0 activation cost.
                onPlanSelected.invoke("", true, -1, "", 0.0)
            }

        } else {
            val protectionPlans = uiState.protectionPlans
            // A null or empty plan list renders nothing in this branch.
            if (!protectionPlans.isNullOrEmpty()) {
                // Copies the selection stored in state.protectionPlanUi into the view model on
                // each composition, so the chooser starts from that plan index and decline flag.
                viewModel.setPendingIndex(state.protectionPlanUi.selectedPland)
                viewModel.setPending(state.protectionPlanUi.declineSelected)
                createProtectionPlanUi(
                    protectionPlanUiState = uiState,
                    viewModel = viewModel,
                    onEvent = { event -> viewModel.onEvent(event) },
                    selectedPlandId = state.protectionPlanUi.planName.orEmpty(),
                    onDeclineSelected = {
                        // The decline card reads the view model's flag, so a chosen plan clears it.
                        viewModel.setDeclineSelected(it)
                        onDeclineSelected(it)
                    },
                    onPlanSelected = { protectionPlanName, isDeclined ->
                        onPlanSelected(
                            protectionPlanName,
                            isDeclined,
                            -1,
                            uiState.existingProtectionPlanUI?.planID.orEmpty(),
                            0.0
                        )
                    },
                    onCartConflict = {
                        onCartConflict.invoke(it)
                    })
            }
        }
    }

}

/**
 * Error layout that mirrors the chooser's supporting copy, header and arrow buttons, so the
 * section keeps its shape. The arrows have fixed tints and do not navigate. Only the ErrorCard
 * action, which receives onClickAction, triggers a reload.
 */
@Composable
fun ErrorViewCard(
    modifier: Modifier,
    languageService: LanguageService?,
    onClickAction: () -> Unit
) {
    val dims = LocalTWValues.current

    Column(
        modifier = modifier
            .padding(vertical = dims.paddings.cardPadding)
    ) {

        RowSpacer(currentDimensions().spacingLarge)
        // Supporting copy never shimmers here, because no load is shown as in progress.
        SupportingCopy(isLoading = false, languageService = languageService)
        RowSpacer(currentDimensions().spacingMedium)
        Row(modifier = Modifier
            .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
           ) {
            Text(
                text = languageService.getFormattedString(2132025882),
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .padding(end = currentDimensions().spacingMedium)
                    .weight(1f),
                color = TMOTheme.colorScheme.text.primary,
                style = getBodyTextStyle()
            )
            RowSpacer(currentDimensions().spacingLarge)
            Box(contentAlignment = Alignment.Center) {
                Row(verticalAlignment = Alignment.Top) {
                    Box(
                        modifier = Modifier
                            .size(dims.sizes.buttonSize)
                            .aspectRatio(1f)
                            .clip(CircleShape)
                            .background(TMOTheme.colorScheme.background.secondary, CircleShape)
                            .clickable { }
                    ) {
                        Icon(
                            painter = painterResource(id = 2131234358),
                            contentDescription = languageService.getFormattedString(2132025529),
                            modifier = Modifier
                                .focusable(false)
                                .align(Alignment.Center),
                            tint = TMOTheme.colorScheme.icon.disabled
                        )
                    }
                    ColumnSpacer(currentDimensions().spacingMedium)
                    Box(
                        modifier = Modifier
                            .size(dims.sizes.buttonSize)
                            .aspectRatio(1f)
                            .background(TMOTheme.colorScheme.background.secondary, CircleShape)
                            .clip(CircleShape)
                    ) {
                        Icon(
                            painter = painterResource(id = 2131234487),
                            contentDescription = languageService.getFormattedString(2132025528),
                            modifier = Modifier
                                .focusable(false)
                                .align(Alignment.Center),
                            tint = TMOTheme.colorScheme.text.primary
                        )
                    }
                }
            }
        }
        RowSpacer(currentDimensions().spacingMedium)
        // The two localized strings fill the card's first and second text slots. onClickAction is
        // its action.
        ErrorCard(
            languageService.getFormattedString(2132025678),
            languageService.getFormattedString(2132025598),
            onClickAction
        )

        Spacer(Modifier.height(dims.spacings.sectionSpacing))
        TWDivider(modifier = Modifier
            .fillMaxWidth(1f)
            )

    }
}

/**
 * Fixed-height vertical gap, used between items in a Column.
 */
@Composable
fun RowSpacer(space: Dp) {
    Spacer(Modifier.height(space))
}

/**
 * A rounded block with a label line and a caption line. Both shimmer while isLoading is true, and
 * the label text is trimmed of surrounding whitespace.
 */
@Composable
fun SupportingCopy(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    languageService: LanguageService?
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(currentDimensions().spacingSmall))
            .background(TMOTheme.colorScheme.background.tertiary)
            .padding(currentDimensions().spacingMedium)
    ) {
        TWText(
            text = languageService.getFormattedString(2132025893).trim(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = LocalTWValues.current.spacings.extraSmall)
                .shimmer(isLoading),
            color = TMOTheme.colorScheme.text.primary,
            style = getLabelTextStyle()
        )
        TWText(
            text = languageService.getFormattedString(2132025892),
            modifier = Modifier
                .fillMaxWidth(1f)
                .shimmer(isLoading),
            color = TMOTheme.colorScheme.text.secondary,
            style = getCaptionTextStyle()
        )
    }
}

/**
 * Builds the chooser from top to bottom: supporting copy, a header, the plan cards, a labelled
 * divider, the decline card and a program-details link. Up to two modal sheets are added below it.
 * Plans flagged isNoProtectionPlan are removed first. Two or more remaining plans go into a
 * LazyRow with arrow navigation, one remaining plan gets a single full-width card, and with none
 * only the header, divider, decline card and link appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun createProtectionPlanUi(
    protectionPlanUiState: ProtectionPlanUiState,
    viewModel: ProtectionPlanViewModel,
    onEvent: (ProtectionPlanEvent) -> Unit,
    selectedPlandId: String,
    onDeclineSelected: (isDeclined: Boolean)->Unit,
    onPlanSelected: (protectionPlanName: String, isDeclined: Boolean) -> Unit,
    onCartConflict: (pendingIccid: String)->Unit)
{

    val languageService = LocalLanguageService.current
    val context= LocalContext.current
    val coroutinesScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Derived state notifies readers only when the first visible index changes, not on every
    // scroll offset.
    val firstVisibleIndex = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    // Only plans that are explicitly not hidden are offered
    val plansFromViewModel = protectionPlanUiState.protectionPlans?.filter {
        !it.isNoProtectionPlan
    }

    // Both values are view-model state read through delegates, so changing either one recomposes
    // this function.
    val hideCard by viewModel.isPending
    val pendingIndex by viewModel.pendingIndex

    // isPending acts as a one-shot request. It scrolls the list, may report a cart conflict, and
    // is then set back to false so the next composition does not repeat it. Example: with a
    // non-empty selectedPlandId and pendingIndex 2, the list scrolls to item 2. With an empty
    // selectedPlandId, it scrolls to item 0 and passes the existing plan's planID to
    // onCartConflict if such a plan exists.
    if (hideCard) {
        if (selectedPlandId != "") {
            scrollToPosition(coroutinesScope, listState, pendingIndex)
        } else {
            scrollToPosition(coroutinesScope, listState, 0)
        }
        if (selectedPlandId == "") {
            protectionPlanUiState.existingProtectionPlanUI?.let { onCartConflict(it.planID) }
        }
        viewModel.isPending.value = false
    }

    // Sheet state for the benefits sheet, kept across recompositions. Skipping the partial state
    // makes the sheet open fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The screen height caps both sheets: the benefits sheet at full height minus a large spacing,
    // and the insurance sheet at half.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // A new FocusRequester is created on each composition and attached to whichever sheet is
    // shown.
    val focusRequester = FocusRequester()

    Column(
        verticalArrangement = Arrangement.spacedBy(
            TWValues.Default.sizes.itemSpacing, Alignment.Top
        ), horizontalAlignment = Alignment.Start
    ) {

        RowSpacer(currentDimensions().spacingLarge)
        SupportingCopy(isLoading = protectionPlanUiState.isLoading, languageService = languageService)
        RowSpacer(currentDimensions().spacingLarge)
        val isLoading = protectionPlanUiState.isLoading
        // The arrow header appears only when at least two plans remain after filtering. Otherwise
        // a plain title takes its place.
        if (plansFromViewModel != null && plansFromViewModel.size > 1) {
            ChooseProtectionPlan(
                viewModel,
                coroutinesScope,
                listState,
                plansFromViewModel.size,
                protectionPlanUiState.isLoading,
                languageService
            )
        } else {
            Text(
                text = languageService.getFormattedString(2132025881),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(end = currentDimensions().spacingMedium)
                    .shimmer(isLoading)
                    .semantics { heading() },
                color = TMOTheme.colorScheme.text.primary,
                style = getBodyTextStyle().copy(fontSize = 16.pxToSp())
            )
        }
        RowSpacer(currentDimensions().spacingSmall)
        // While loading, an empty LazyRow stands in for the cards.
        if (!isLoading) {
            // Each item fills the row's width, so one plan is in view at a time; the pending index
            // marks the chosen plan.
            if (plansFromViewModel != null && plansFromViewModel.size > 1) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    state = listState
                ) {
                    itemsIndexed(plansFromViewModel) { index, plan ->
                        Protection(
                            Modifier.fillParentMaxWidth(),
                            pendingIndex,
                            index,
                            plan,
                            protectionPlanUiState.isLoading,
                            {
                                // A tap selects the plan. It clears any decline and reports the
                                // plan's product code as not declined. The insurance plan is
                                // chosen from its terms sheet.
                                if (plan.planID == protectionPlanUiState.protectionInsuranceId) {
                                    // The insurance plan opens the insurance sheet instead of
                                    // being selected at once. isSubmitting shows that sheet,
                                    // planUi holds the plan, and selectedPlanId keeps the card
                                    // index, which InsuranceSelectionHandler later copies into
                                    // pendingIndex.
                                    viewModel.setSubmitting(true)
                                    viewModel.setPlanUi(plan)
                                    viewModel.selectedPlanId.value = index
                                } else {
                                    viewModel.setPendingIndex(index)
                                    onDeclineSelected(false)
                                    onPlanSelected(plan.planID, false)
                                }
                            },
                            {
                                // Opens the benefits sheet for this card's plan.
                                viewModel.setLoading(true)
                                viewModel.setPlanUi(plan)
                                viewModel.selectedPlanId.value = index
                            },
                            false,
                            if (plan.isRecommended) languageService.getFormattedString(2132025538) else "",
                            onEvent
                        )
                    }
                }
            } else if (!plansFromViewModel.isNullOrEmpty()) {
                // Single-card path with index 0. It uses the same tap and info actions as the
                // carousel, except that a tap on a plan other than insurance does not set
                // pendingIndex.
                Protection(
                    Modifier.fillMaxWidth(1f),
                    pendingIndex,
                    0,
                    plansFromViewModel[0],
                    protectionPlanUiState.isLoading,
                    {
                        if (plansFromViewModel[0].planID == protectionPlanUiState.protectionInsuranceId) {
                            viewModel.setSubmitting(true)
                            viewModel.setPlanUi(plansFromViewModel[0])
                            viewModel.selectedPlanId.value = 0
                        } else {
                            onDeclineSelected(false)
                            onPlanSelected(plansFromViewModel[0].planID, false)
                        }
                    },
                    {
                        // Opens the benefits sheet for the plan.
                        viewModel.setLoading(true)
                        viewModel.setPlanUi(plansFromViewModel[0])
                        viewModel.selectedPlanId.value = 0
                    },
                    (protectionPlanUiState.protectionPlans?.size ?: 0) == 1,
                    if (plansFromViewModel[0].isRecommended) languageService.getFormattedString(2132025538) else "",
                    onEvent
                )
            }
        } else {
            showShimmerForList()
        }
        RowSpacer(currentDimensions().spacingSmall)
        Row(modifier = Modifier
            .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
           ) {
            TWDivider(modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
               )
            Text(
                text = languageService.getFormattedString(2132025532),
                modifier = Modifier.padding(
                    start = currentDimensions().spacingMedium,
                    end = currentDimensions().spacingMedium
                ),
                color = TMOTheme.colorScheme.text.secondary,
                style = getLabelTextStyle()
            )
            TWDivider(modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
               )
        }
        RowSpacer(currentDimensions().spacingSmall)

        // The decline card gets the popup flag and two actions. The first only clears isPending.
        // The second records a decline in the view model and reports it upward with an empty plan
        // name. Because setPending(true) arms the scroll block above, declining also scrolls the
        // list on the next composition.
        DeclineProtectionCard(
            viewModel.isPopupVisible.value,
            protectionPlanUiState.isLoading,
            {
                viewModel.setPending(false)
            },
            {
                viewModel.setDeclineSelected(true)
                viewModel.setPending(true)
                onDeclineSelected(true)
                onPlanSelected("", true)
            })

        RowSpacer(currentDimensions().spacingMedium)
        TWText(
            text = languageService.getFormattedString(2132025512),
            modifier = Modifier.clickable(role = Role.Button, onClick = FullProgramDetailHandler(onEvent, context, languageService!!)),
            color = TMOTheme.colorScheme.text.primary,
            style = getFootnoteTextStyle().copy(textDecoration = TextDecoration.Underline)
        )
        RowSpacer(currentDimensions().spacingLarge)
    }

    // The benefits sheet is open while the view model's isLoading flag is true. Dismissing it
    // clears that flag through LoadingDismissHandler.
    if (viewModel.isLoading.value){

        ModalBottomSheet(
            onDismissRequest = LoadingDismissHandler(viewModel),
            modifier = Modifier
                .heightIn(max = screenHeightDp - currentDimensions().spacingLarge)
                .focusRequester(focusRequester),
            sheetState = modalBottomSheetState,
            contentColor = TMOTheme.colorScheme.background.primary,
            dragHandle = {}
        ) {
            // The sheet's plan callback drops its second argument and always reports the plan as
            // not declined.
            DeclineBottomSheetContent(onEvent, viewModel, protectionPlanUiState, { planId, _ -> onPlanSelected(planId, false) }, onDeclineSelected)(this)
        }

    }
    // The insurance sheet uses its own remembered sheet state and the expanded shape. Dismissing
    // it clears isSubmitting.
    if (viewModel.isSubmitting.value) {
        val wideSheetShape = BottomSheetDefaults.ExpandedShape

        ModalBottomSheet(
            onDismissRequest = {
                viewModel.isSubmitting.value = false
            },
            modifier = Modifier
                .heightIn(max = screenHeightDp / 2)
                .focusRequester(focusRequester),
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            shape = wideSheetShape,
            contentColor = TMOTheme.colorScheme.background.primary,
            dragHandle = {}
        ) {
            // As with the benefits sheet, the second argument of the plan callback is dropped and
            // the plan is reported as not declined.
            InsuranceBottomSheetContent(onEvent, viewModel, { planId, _ -> onPlanSelected(planId, false) }, onDeclineSelected)(this)
        }
    }

}

/**
 * Launches the jump in the given scope, so it can be called from click handlers and from
 * composition. The call returns before the scroll happens.
 */
fun scrollToPosition(coroutineScope: CoroutineScope, listState: LazyListState, index: Int) {
    coroutineScope.launch {
        listState.scrollToItem(index = index)
    }
}

/**
 * Placeholder for the card row while plans load. It has no items.
 */
@Composable
fun showShimmerForList() {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(1f)
    ) { }
}
