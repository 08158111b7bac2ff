// Stand-in for the FIDO UAF client SDK's ITransactionUI (com.dorrotro.android.client.utils), which no registry
// serves and the tree lacks: the transaction confirmation UI that DefaultTransactionUI implements.
package com.dorrotro.android.client.utils;

import android.content.Context;

import java.util.Map;

public interface ITransactionUI {
    Outcome openUI(Context context, String promptText, String promptMimeType, Map<String, String> uiSettings);
}
