/*
 * Turns a Boolean selection into an OnLocaleChanged event for the stored activity.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity

internal class LocaleChangeAction(
    private val onEvent: (MeTabSettingEvent) -> Unit,
    private val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        // The flag is negated, so selected true sends OnLocaleChanged(false, activity).
        onEvent(MeTabSettingEvent.OnLocaleChanged(!selected, activity))
    }
}
