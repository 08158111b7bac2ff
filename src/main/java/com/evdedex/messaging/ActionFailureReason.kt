package com.evdedex.messaging

enum class ActionFailureReason {
    NOT_ACTIVE,
    POST_SURVEY_IN_PROGRESS,
    NO_NETWORK,
}
