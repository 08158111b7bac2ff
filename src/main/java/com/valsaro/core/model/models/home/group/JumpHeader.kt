package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

@Parcelize
data class JumpHeader(
    @SerializedName("text")
    var text: Text = Text()
) : Parcelable
