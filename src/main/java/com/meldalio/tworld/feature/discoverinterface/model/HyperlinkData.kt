/*
 * Models a hyperlink component parsed by Gson, carrying the same link as HTML and as plain Text.
 */
package com.meldalio.tworld.feature.discoverinterface.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

/**
 * Both fields default to an empty Text, so a HyperlinkData can be built with no arguments.
 */
@Parcelize
data class HyperlinkData(
    @SerializedName("htmlText")
    val htmlText: Text = Text(),
    @SerializedName("plainText")
    val plainText: Text = Text()
): BaseComponent(), Parcelable
