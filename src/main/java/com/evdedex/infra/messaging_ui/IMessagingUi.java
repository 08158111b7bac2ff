package com.evdedex.infra.messaging_ui;

/**
 * The messaging UI layer's entry points: MessagingUi and MessagingUIFactory.
 */
public interface IMessagingUi {
}
