package com.valsaro.exceptionhandlersdk;

public final class BuildConfig {
}
