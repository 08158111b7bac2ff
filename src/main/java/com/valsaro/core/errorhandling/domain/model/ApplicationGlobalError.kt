/*
 * Holds one displayable global error: its code, type, texts, call-to-action list, optional icon,
 * retry and init-call flags, and impression and interaction reporting callbacks that do nothing by
 * default.
 */
package com.valsaro.core.errorhandling.domain.model

data class ApplicationGlobalError (

    val errorCode: String,
    val type: GlobalErrorType,
    val message: String,
    val description: String,
    val cta: List<ErrorCta>,
    val icon: String? = null ,
    val canRetry: Boolean,
    val isInitCall : Boolean,
    val onImpressionReport: (ApplicationGlobalError) -> Unit = {},
    val onInteractionReport: (String, ApplicationGlobalError) -> Unit = { _,_ -> }
)
