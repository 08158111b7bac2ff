package com.valsaro.feature.rewards;

public final class BuildConfig {}
