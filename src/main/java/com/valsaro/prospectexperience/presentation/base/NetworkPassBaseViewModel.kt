/*
 * Abstract base that adds no members; it just passes the analytics helper up to BaseViewModel.
 */
package com.valsaro.prospectexperience.presentation.base

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

abstract class NetworkPassBaseViewModel<Event, State>(mAnalyticsHelper:IAnalyticsHelper):BaseViewModel<Event,State>(mAnalyticsHelper)
