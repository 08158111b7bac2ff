package com.valsaro.ras;

public final class BuildConfig {
}
