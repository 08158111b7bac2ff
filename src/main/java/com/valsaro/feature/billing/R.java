package com.valsaro.feature.billing;

public final class R {
}
