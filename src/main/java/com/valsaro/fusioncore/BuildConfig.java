package com.valsaro.fusioncore;

public final class BuildConfig {
}
