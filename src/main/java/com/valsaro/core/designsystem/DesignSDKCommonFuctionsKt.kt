package com.valsaro.core.designsystem
