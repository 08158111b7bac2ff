/*
 * Empty marker interface; implementers have no members to supply through it.
 */
package com.valsaro.feature.commerce.ui.imei

interface FieldUiState
