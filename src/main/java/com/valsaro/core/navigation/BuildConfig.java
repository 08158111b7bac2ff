package com.valsaro.core.navigation;

public final class BuildConfig {
}
