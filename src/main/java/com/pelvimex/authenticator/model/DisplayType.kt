/*
 * Maps display options to one-letter codes, and getOAuth sends OPTIONAL_PHONE's code.
 */
package com.pelvimex.authenticator.model

enum class DisplayType(val code: String) {
    NO_PHONE("N"), OPTIONAL_PHONE("O")
}
