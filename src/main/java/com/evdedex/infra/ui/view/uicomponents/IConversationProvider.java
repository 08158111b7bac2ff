/*
 * Exposes a conversation id and a target id as strings.
 */
package com.evdedex.infra.ui.view.uicomponents;

public interface IConversationProvider {
    public String getConversationId();
    public String getTargetId();
}
