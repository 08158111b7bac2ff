package com.valsaro.tuesdays.components.viewpager.newuservideo;

/**
 * Saved in the instance state bundle by constant name, so renaming a constant breaks restoring
 * saved state.
 */
public enum VideoStatus
{
    /**
     * The Video Player has not started yet
     */
    BEFORE,
    /**
     * The Video Player was started but not has not yet finished
     */
    DURING,
    /**
     * The video player has been finished
     */
    AFTER
}
