package com.valsaro.feature.walletpass;

public final class R {
}
