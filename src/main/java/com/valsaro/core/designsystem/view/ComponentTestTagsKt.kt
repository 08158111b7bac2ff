package com.valsaro.core.designsystem.view
