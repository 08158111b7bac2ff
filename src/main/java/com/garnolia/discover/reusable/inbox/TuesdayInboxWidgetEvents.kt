package com.garnolia.discover.reusable.inbox

sealed class TuesdayInboxWidgetEvents {
    object OnLoad : TuesdayInboxWidgetEvents()
}
