package com.meldalio.tworld.scamshield.ui.add_caller

/**
 * What the add caller screen sends: every ScamShieldAddCallerEvent, and the buttons named here.
 */
interface AppAction {
    companion object {
        val AddCaller = ScamShieldAddCallerEvent.OnAdd
        val NavigateBack get() = ScamShieldAddCallerEvent.NavigateBack()
    }
}
