package com.valsaro.core.ui.theme
