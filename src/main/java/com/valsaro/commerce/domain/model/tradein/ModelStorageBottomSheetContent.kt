/*
 * Immutable holder of screen, model and storage titles and platform labels, plus separate model
 * and storage Title lists for iPhone and Android.
 */
package com.valsaro.commerce.domain.model.tradein

data class ModelStorageBottomSheetContent(
    val modelTitle: String,
    val storageSizeTitle: String,
    val iPhoneLabel: String,
    val androidLabel: String,
    val screenTitle: String,
    val iPhoneModel: List<Title>,
    val iPhoneStorage: List<Title>,
    val androidModel: List<Title>,
    val androidStorage: List<Title>
)
