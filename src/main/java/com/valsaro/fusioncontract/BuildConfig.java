package com.valsaro.fusioncontract;

public final class BuildConfig {
}
