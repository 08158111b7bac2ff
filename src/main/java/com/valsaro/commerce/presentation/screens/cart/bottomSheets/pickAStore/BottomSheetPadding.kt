package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val bottomSheetHorizontalPadding: Dp = 16.dp
