package com.valsaro.feature.wallet.common
