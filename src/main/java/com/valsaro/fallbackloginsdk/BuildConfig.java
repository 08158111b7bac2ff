package com.valsaro.fallbackloginsdk;

public final class BuildConfig {
}
