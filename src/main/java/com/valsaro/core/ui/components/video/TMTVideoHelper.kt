package com.valsaro.core.ui.components.video
