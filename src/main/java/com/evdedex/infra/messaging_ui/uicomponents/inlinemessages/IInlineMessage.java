package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

/**
 * Marker interface with no methods. OffHours and TTRSnackBar implement it.
 */
public interface IInlineMessage {

    // declares the public interface that we expect from in-line messages
}
