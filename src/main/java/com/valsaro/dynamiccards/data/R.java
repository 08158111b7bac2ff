package com.valsaro.dynamiccards.data;

public final class R {
}
