package com.garnolia.discover.reusable.inbox

enum class TuesdayInboxDataState {
    Loading,
    Success,
    Empty,
}
