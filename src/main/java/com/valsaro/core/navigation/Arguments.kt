/*
 * Names the scope key, type, that AppLinks keeps as a string.
 */
package com.valsaro.core.navigation

class Arguments {
    companion object SCOPE {
        const val type: String = "type"
    }
}
