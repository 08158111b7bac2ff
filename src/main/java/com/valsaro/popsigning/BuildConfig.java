package com.valsaro.popsigning;

public final class BuildConfig {
}
