/*
 * Sealed set of user actions for the inbox-contents screen; only the icon click carries data,
 * whether it was a back press.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents

sealed class FTSInboxContentsEvent {
    object OnNextClicked : FTSInboxContentsEvent()
    object OnSomethingsMissingClick : FTSInboxContentsEvent()
    data class OnEventIconClick(val backPress: Boolean) : FTSInboxContentsEvent()
}
