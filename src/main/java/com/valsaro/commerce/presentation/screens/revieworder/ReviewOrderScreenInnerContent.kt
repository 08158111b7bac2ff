package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import apptentive.com.android.util.b
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * Shows a shimmer, a centred spinner or the order content, with the continue button outside the
 * scrolling area.
 */
@Composable
fun ReviewOrderScreenInnerContent(
    optionalErrorBanner: @Composable (() -> Unit)?,
    viewModel: ReviewOrderViewModelNew,
    state: State<ReviewOrderState>,
    languageService: LanguageService,
    purchaseState: State<PurchaseSummaryState>,
) {
    // A constant key means this runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.initTracker()
    }

    // Also runs once per entry into composition; the three loads are started in this order.
    LaunchedEffect(Unit) {
        viewModel.getUpgradeDeviceDetails()
        viewModel.checkIfRCUpgradeLookupEnabled()
        viewModel.createUpgradePlanDetails()
    }

    // Relaunches whenever the flag changes; a run with the flag false does nothing, so navigation
    // fires only on a change to true.
    LaunchedEffect(state.value.navigatedToPaymentScreen) {
        if (state.value.navigatedToPaymentScreen) {
            viewModel.onEvent(ReviewOrderScreenEvent.NavigateToPaymentScreen)
            viewModel.clearNavigation()
        }
    }

    ReviewOrderAlertEffect(viewModel::handleAction, state.value)

    // Base modifier of the scrollable content area
    val modifier = Modifier
        .fillMaxWidth()
        .background(color = LocalTWTheme.current.currentColours().backgrounds.primary)

    // Shimmer wins over loading; content appears only when neither flag is set.
    when {

        state.value.isShimmer -> CommerceDefaultShimmer()

        state.value.loading -> {
            Box(modifier = Modifier.fillMaxSize()) {
                TWCircularProgressIndicator(
                    modifier = Modifier.align(
                        alignment = Alignment.Center,
                    ),
                )
            }
        }

        else -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(
                        color = LocalTWTheme.current.currentColours().backgrounds.primary,
                        shape = RectangleShape,
                    ),
            ) {

                // Placed above the scrolling column so the banner stays visible while the content
                // scrolls.
                optionalErrorBanner?.invoke()

                // Padding comes after verticalScroll, so it scrolls with the content; weight(1f)
                // takes the leftover height and keeps the button column pinned below.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = modifier
                        .verticalScroll(state = rememberScrollState())
                        .padding(
                            start = TWValues.literals.spacing.m,
                            end = TWValues.literals.spacing.m,
                            bottom = TWValues.literals.spacing.m,
                        )
                        .weight(1f),
                ) {

                    ReviewOrderContent(
                        handleAction = viewModel::handleAction,
                        state = state.value,
                        purchaseState = purchaseState.value,
                        languageService = languageService,
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier,
                ) {

                    TMOPrimaryButton(
                        text = languageService.getFormattedString(R.string.review_order_continue),
                        onClick = {
                            viewModel.onEvent(ReviewOrderScreenEvent.ClickEvent.OnContinueClick)
                        },
                        modifier = Modifier
                            .padding(LocalTWValues.current.paddings.standard)
                            .fillMaxWidth(),
                        contentDescription = state.value.last4Digits.b()
                    )
                }
            }
        }
    }
}
