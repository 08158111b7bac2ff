package com.valsaro.debug.data;

public final class R {
}
