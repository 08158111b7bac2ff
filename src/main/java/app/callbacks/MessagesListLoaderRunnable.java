/*
 * Runnable that merges a batch of FullMessageRow items into a MessagesAsListLoader whose current
 * list is h, choosing how by kind. Kind 0 clears the w flag and compares the ends of the batch
 * with the ends of h through FullMessageRow.d. Depending on the result it loads the batch with k,
 * defers it through DeferredTask after Q and U, or passes it to c0. Kind 1 hands the batch to K
 * with false. Other kinds load it with k(true, true) when h is empty or d returns 1, and otherwise
 * pass it to K with true.
 */
package app.callbacks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListLoader;
import com.evdedex.messaging.model.FullMessageRow;

import java.util.ArrayList;

public final class MessagesListLoaderRunnable implements Runnable {
    public final int kind;
    public final ArrayList list;
    public final MessagesAsListLoader loader;

    public MessagesListLoaderRunnable(MessagesAsListLoader messagesAsListLoader, ArrayList arrayList, int i) {
        this.kind = i;
        this.loader = messagesAsListLoader;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ArrayList arrayList = this.list;
        MessagesAsListLoader messagesAsListLoader = this.loader;
        switch (i) {
            case 0:
                // w is cleared on entry and set back to true only on the deferred path below.
                messagesAsListLoader.w = false;
                ArrayList arrayList2 = messagesAsListLoader.h;
                // With nothing loaded yet no comparison is needed, so the batch goes straight to k
                // and break leaves the switch.
                if (arrayList2.isEmpty()) {
                    messagesAsListLoader.k(arrayList, false, false);
                    break;
                } else {
                    if (arrayList.isEmpty()) {
                        LPLog.b("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.");
                        return;
                    }
                    // The four endpoints are the batch's last and first rows and h's first and
                    // last rows; d compares h's first row with the batch's last, and d2 compares
                    // the batch's first row with h's last.
                    FullMessageRow fullMessageRow = (FullMessageRow) arrayList.get(arrayList.size() - 1);
                    FullMessageRow fullMessageRow2 = (FullMessageRow) arrayList2.get(0);
                    FullMessageRow fullMessageRow3 = (FullMessageRow) arrayList.get(0);
                    FullMessageRow fullMessageRow4 = (FullMessageRow) arrayList2.get(arrayList2.size() - 1);
                    int d = fullMessageRow2.d(fullMessageRow);
                    int d2 = fullMessageRow3.d(fullMessageRow4);
                    // d is checked before d2, so when both equal 1 the deferred path wins.
                    if (d == 1) {
                        if (arrayList.isEmpty()) {
                            LPLog.b("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.");
                            return;
                        }
                        messagesAsListLoader.Q();
                        messagesAsListLoader.U();
                        messagesAsListLoader.w = true;
                        // The batch is not merged now; it is wrapped in a DeferredTask with kind 2
                        // and false and handed to s after Q and U have run.
                        messagesAsListLoader.s(new DeferredTask(messagesAsListLoader, 2, arrayList, false));
                        return;
                    } else if (d2 == 1) {
                        messagesAsListLoader.k(arrayList, false, false);
                        return;
                    } else {
                        // Reached only when neither comparison returned 1.
                        messagesAsListLoader.c0(arrayList);
                        return;
                    }
                }
            case 1:
                messagesAsListLoader.K(arrayList, false);
                return;
            default:
                ArrayList arrayList3 = messagesAsListLoader.h;
                // An empty h counts as 1, so the first batch always goes to k with true, true;
                // otherwise the batch's first row is compared with h's last row.
                if ((arrayList3.isEmpty() ? 1 : ((FullMessageRow) arrayList.get(0)).d((FullMessageRow) arrayList3.get(arrayList3.size() - 1))) == 1) {
                    messagesAsListLoader.k(arrayList, true, true);
                    return;
                } else {
                    messagesAsListLoader.K(arrayList, true);
                    return;
                }
        }
    }
}
