/*
 * Turns a LandingViewModel into a function that forwards every LandingEvent to its onEvent.
 */
package com.valsaro.payment.ui.landing

fun landingEventHandler(viewModel: LandingViewModel): (LandingEvent) -> Unit = { event -> viewModel.onEvent(event) }
