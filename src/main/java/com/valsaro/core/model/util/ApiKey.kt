/*
 * A single content key string; it is a var, so any caller can reassign it.
 */
package com.valsaro.core.model.util

object ApiKey {
    var CONTENTKEY = "contentkey"
}
