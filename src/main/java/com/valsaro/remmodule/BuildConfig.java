package com.valsaro.remmodule;

public final class BuildConfig {
}
