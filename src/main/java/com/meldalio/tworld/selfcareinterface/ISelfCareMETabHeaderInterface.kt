package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable

interface ISelfCareMETabHeaderInterface {

    /**
     * mobileLineNumber may be null; every other text is required.
     */
    @Composable
    fun ShowMeTabHeader(
        title: String,
        description: String,
        mobileLineNumber: String?,
        buttonLabel: String,
        onButtonClick: () -> Unit
    )
}
