package com.valsaro.core.ui.debug
