package com.valsaro.asdk;

public final class BuildConfig {
}
