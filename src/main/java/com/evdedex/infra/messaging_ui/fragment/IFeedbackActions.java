/*
 * One callback each for a positive and a negative feedback answer.
 */
package com.evdedex.infra.messaging_ui.fragment;

/**
 * Feedback behavior interface.
 */
public interface IFeedbackActions {
    void onFeedbackPositive();
    void onFeedbackNegative();
}
