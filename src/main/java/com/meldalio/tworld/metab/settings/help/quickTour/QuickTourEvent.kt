/*
 * Three singleton events in a closed hierarchy, so a when over QuickTourEvent can be exhaustive.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

/**
 * Quick Tour Event Class
 */
public sealed class QuickTourEvent {
    public object FetchAdditionMenu : QuickTourEvent()
    public object OnSkipClicked : QuickTourEvent()
    public object OnQuickTourClicked : QuickTourEvent()
}
