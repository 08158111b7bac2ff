package com.valsaro.signupsdk;

public final class BuildConfig {
}
