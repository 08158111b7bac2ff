package com.valsaro.core.designsystem.extensions
