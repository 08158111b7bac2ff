/*
 * Map keys that addParameters uses for its optional values.
 */
package com.valsaro.tmtcore.models

const val SCREEN_NAME = "screen_name"
const val DESCRIPTOR = "descriptor"
const val ELEMENT = "element"
const val ATTRIBUTE = "attribute"
