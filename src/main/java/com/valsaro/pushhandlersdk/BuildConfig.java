package com.valsaro.pushhandlersdk;

public final class BuildConfig {
}
