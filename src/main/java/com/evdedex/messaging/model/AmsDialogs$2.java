/*
 * Query command built by countDialogsCommand: e() passes the selection "target_id=?" to the owning
 * repository's b.f, with the brand id as its only argument, so rows match in every state.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.database.DataBaseCommand;

class AmsDialogs$2 implements DataBaseCommand.QueryCommand<Integer> {
    public final AmsDialogs dialogs;
    public final String[] queryArgs;

    public AmsDialogs$2(AmsDialogs dialogs, String brandId) {
        this.dialogs = dialogs;
        this.queryArgs = new String[]{brandId};
    }

    @Override
    public final Object e() {
        return this.dialogs.b.f("target_id=?", this.queryArgs);
    }
}
