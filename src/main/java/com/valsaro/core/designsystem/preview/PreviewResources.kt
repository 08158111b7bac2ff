package com.valsaro.core.designsystem.preview
