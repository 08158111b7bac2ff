package com.evdedex.api.response.model

class MultiDialog {
    enum class ChannelType {
        MESSAGING,
        QUARARA,
    }
}
