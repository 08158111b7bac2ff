/*
 * Callback pair for an OK or a cancelled share outcome.
 */
package com.valsaro.tuesdays.components.sharing;

public interface ShareHelperResultListener {

    void onOKResult();

    void onCancelResult();
}
