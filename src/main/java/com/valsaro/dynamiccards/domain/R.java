package com.valsaro.dynamiccards.domain;

public final class R {
}
