package com.meldalio.tworld.selfcare.base

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

/**
 * Base class for all self care ViewModels
 */
abstract class SelfCareBaseViewModel<Event, State>(mAnalyticsHelper: IAnalyticsHelper) :
    BaseViewModel<Event, State>(mAnalyticsHelper)
