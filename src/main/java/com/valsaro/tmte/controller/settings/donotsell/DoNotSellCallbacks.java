package com.valsaro.tmte.controller.settings.donotsell;

public interface DoNotSellCallbacks {
    void onDoNotSellError();
}
