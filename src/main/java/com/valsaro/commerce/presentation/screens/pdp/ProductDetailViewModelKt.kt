package com.valsaro.commerce.presentation.screens.pdp
