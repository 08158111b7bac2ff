package com.valsaro.tmte.controller.settings.donotsell;

public interface DoNotSellView {
    void onDoNotSellSettingChanged();
}
