package com.meldalio.tworld.twcore.utils

/**
 * With one case, a when over this type is exhaustive once OnAutoRefreshFail is matched.
 */
sealed class AutoRefreshEvent {

    object OnAutoRefreshFail : AutoRefreshEvent()

}
