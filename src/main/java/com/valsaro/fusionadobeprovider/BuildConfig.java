package com.valsaro.fusionadobeprovider;

public final class BuildConfig {
}
