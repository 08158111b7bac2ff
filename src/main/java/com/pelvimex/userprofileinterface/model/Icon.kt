/*
 * Mutable holder whose url, accessibility value and Size all default to null.
 */
package com.pelvimex.userprofileinterface.model

data class Icon(var url: String? = null,
                var accessibility_value: String? = null,
                var size: Size? = null)
