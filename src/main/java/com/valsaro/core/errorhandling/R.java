package com.valsaro.core.errorhandling;

public final class R {
}
