package com.valsaro.feature.wallet
