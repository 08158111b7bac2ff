package com.valsaro.feature.wallet;

public final class BuildConfig {
}
