package com.valsaro.core.ui.common
