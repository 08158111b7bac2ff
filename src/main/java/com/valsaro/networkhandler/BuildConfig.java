package com.valsaro.networkhandler;

public final class BuildConfig {
}
