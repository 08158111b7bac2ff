package com.valsaro.debug.shared;

public final class R {
}
