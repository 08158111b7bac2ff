package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Column showing two TMO logo progress indicators.
 */
val progressIndicatorLambda: @Composable () -> Unit = {
    Column(
        Modifier
            .fillMaxSize(1.0f)
            .padding(TMOTheme.spacingScheme.contentPadding)
            .background(MaterialTheme.colorScheme.background),
        Arrangement.Top,
        Alignment.Start
    ) {
        // Uses the default arguments; the next call differs only in onMagentaTheme = false, so
        // both variants render in one column on the same background.
        TmoLogoProgressIndicator()

        TmoLogoProgressIndicator(onMagentaTheme = false)
    }
}
