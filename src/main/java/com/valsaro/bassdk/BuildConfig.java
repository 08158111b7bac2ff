package com.valsaro.bassdk;

public final class BuildConfig {
}
