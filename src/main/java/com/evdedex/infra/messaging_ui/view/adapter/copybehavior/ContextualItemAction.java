package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

/**
 * Actions a container offers on an item picked from a context menu, such as a full screen image.
 */
public interface ContextualItemAction {

    enum Action {
        SHARE
    }

    void performAction(String uri, Action action);

    void saveImage(String uri);
}
