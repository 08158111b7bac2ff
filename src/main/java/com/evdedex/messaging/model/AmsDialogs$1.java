/*
 * Query command built by countClosedDialogsCommand: e() passes the selection "target_id=? and
 * state=?" to the owning repository's b.f, with the brand id and CLOSE's ordinal, matching how
 * toContentValues stores the state column.
 */
package com.evdedex.messaging.model;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.database.DataBaseCommand;

class AmsDialogs$1 implements DataBaseCommand.QueryCommand<Integer> {
    public final AmsDialogs dialogs;
    public final String[] queryArgs;

    public AmsDialogs$1(AmsDialogs dialogs, String brandId) {
        this.dialogs = dialogs;
        this.queryArgs = new String[]{brandId, String.valueOf(DialogState.CLOSE.ordinal())};
    }

    @Override
    public final Object e() {
        return this.dialogs.b.f("target_id=? and state=?", this.queryArgs);
    }
}
