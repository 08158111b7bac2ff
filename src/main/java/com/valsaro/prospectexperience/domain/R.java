package com.valsaro.prospectexperience.domain;

public final class R {
}
