/*
 * Event carrying a list; when bit value 2 is set in i, null is stored instead, so i = 3 gives
 * null.
 */
package app.callbacks;

import com.valsaro.commonssdk.Event;

import java.util.List;

public class ListEvent extends Event {
    public final List items;

    public ListEvent(List list, int i) {
        List items = (i & 2) != 0 ? null : list;
        this.items = items;
    }
}
