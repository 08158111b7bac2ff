package com.valsaro.commonssdk;

public final class BuildConfig {
}
