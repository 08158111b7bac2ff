/*
 * Declares the JSON member names that HomeDataDeserializer looks up: the data envelope, its
 * content with its modules and groups arrays, and the snake_case fields it copies from each module
 * wrapper.
 */
package com.valsaro.core.model.models.home

const val DATA = "data"

const val CONTENT = "content"

const val MODULES = "modules"

const val MODULE = "module"

const val GROUPS = "groups"

const val ETAG = "ETag"

const val FIRST_NAME = "first_name"

const val ON_DAY = "is_on_day"

const val ID = "id"

const val GROUP_ID = "group_id"

const val SOURCE_ID = "source_id"

const val INCENTIVE_ID = "incentive_id"

const val INCENTIVE_NAME = "incentive_name"

const val RULE_NAME = "rule_name"

const val TEXT = "text"

/**
 * Read twice: once to pick the component class and once to copy the value into moduleType.
 */
const val MODULE_TYPE = "module_type"

const val INTERACTIVE = "interactive"

const val PRIZE = "prize"

const val REVEAL = "reveal"

const val SHOW_IN_HOME = "show_in_home"

const val LOGGING_DATA = "logging_data"
