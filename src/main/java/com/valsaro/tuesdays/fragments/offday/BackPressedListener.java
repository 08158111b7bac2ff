package com.valsaro.tuesdays.fragments.offday;

/**
 * FragmentOffDayCountDown registers one whose onReset flags its main screen to be restored on the
 * next resume.
 */
public interface BackPressedListener {

    /**
     * handles reset tasks when pressing back from certain fragments
     */
    void onReset();
}
