package com.valsaro.nalactivitysdk;

public final class BuildConfig {
}
