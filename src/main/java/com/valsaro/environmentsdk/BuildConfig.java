package com.valsaro.environmentsdk;

public final class BuildConfig {
}
