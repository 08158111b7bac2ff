package com.valsaro.core.model.util

/**
 * @suppress
 */
/*
    Permission states.
 */
enum class Permission {

    /**
     * @suppress
     */
    GRANTED,

    /**
     * @suppress
     */
    DENIED,

    /**
     * @suppress
     */
    NOTDETERMINED,

    /**
     * @suppress
     */
    RESTRICTED
}
