package com.valsaro.debug.domain;

public final class R {
}
