/*
 * Renders the plan summary screen from the view model's state flow and sends user actions out
 * through onEvent. A scaffold supplies a back-title app bar, and its content sits inside a
 * pull-to-refresh container whose pull emits a refresh event. When the state flags a
 * complete-screen error, only an error view is shown. Otherwise a lazy column stacks, in a fixed
 * order, plan details, benefits detail, manage add-ons, lines and an optional monthly payment
 * widget. The benefits detail and device widgets are taken from view model members rather than
 * from the state object.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareErrorScreen
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareManageAddOnsWidget
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun SelfCarePlanSummaryScreen(
    viewModel: SelfCarePlanSummaryViewModel, onEvent: (SelfCarePlanSummaryEvents) -> Unit
) {

    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state, and each new emission recomposes everything that reads state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current

    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = languageService.getFormattedString(R.string.planDet_myPlanAndBenefits_label),
                backIconLayoutId = "plan_summary_header_back_button",
                layoutId = "plan_summary_header_title",
                customTextStyle = mediumAltTextStyle.copy(color = colours.text.title),
                backgroundColor = colours.screenBackground.header,
            )
        },
        content = {
            TWPullToRefreshContainer(
                isRefreshing = state.isPullToRefreshLoading,
                onPulled = { onEvent(SelfCarePlanSummaryEvents.OnPulledToRefresh) }) {

                // The error view replaces the whole list but stays inside the refresh container,
                // so a pull still emits OnPulledToRefresh from the error screen.
                if (state.isCompleteScreenError) {
                    SelfCareErrorScreen()
                }
                else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = values.paddings.screenHorizontal)
                    ) {

                        item {
                            PlanSummaryDetailsWidgetItem(state, onEvent)
                        }

                        item {
                            // This section reads a member of the view model, so its content does
                            // not come through the collected state.
                            viewModel.benefitsDetailReusable.renderBenefitsDetail("Plan Details")
                        }

                        item {
                            SelfCareManageAddOnsWidget {
                                onEvent(SelfCarePlanSummaryEvents.OnManageAddOnsClicked)
                            }
                        }

                        // The spacer adds sectionSpacing of vertical space between the add-ons
                        // widget and the lines section.
                        item { Spacer(modifier = Modifier.height(values.paddings.sectionSpacing)) }

                        item {
                            PlanSummaryLinesWidgetItem(
                                state,
                                viewModel.devicesWidgets,
                                onEvent
                            )
                        }

                        item {
                            // The item is always added and only its content is conditional, so the
                            // list keeps the same number of items whether or not
                            // eipWidgetVisibility is set.
                            if (state.eipWidgetVisibility) {
                                SelfCareMonthlyPaymentWidget(onEvent)
                            }
                        }
                    }
                }
            }
        })
}
