package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.navigation.NavOptionsBuilder
import com.valsaro.core.navigation.NavigationBase

//pop up to the incoming call destination, inclusive
internal object NavigateToIncomingCall : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Removes the incoming call screen itself from the back stack, so back cannot return to
        // it.
        navigate.popUpTo(NavigationBase.incomingCall.destination, PopUpToInclusive)
    }
}
