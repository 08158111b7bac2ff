package com.instabug.apm.appflow.model

/**
 * Holds a name with one key and value, all nullable.
 */
data class AppFlowAttribute(val name: String?, val key: String?, val value: String?)
