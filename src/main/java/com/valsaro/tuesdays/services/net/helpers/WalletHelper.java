/*
 * Static checks over wallet and offer responses from the prize logic model.
 */
package com.valsaro.tuesdays.services.net.helpers;

import com.valsaro.tuesdays.prizelogic.model.OfferResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;

public class WalletHelper {


    /**
     * Returns the first LIST item, in wallet order, whose status is AVAILABLE or GETIT, or null if
     * none matches.
     */
    public static WalletItem getCoreOfferWalletItem(Wallet wallet) {
        for(WalletItem walletItem : wallet.getWalletItems()) {
            if(walletItem.getType() == TypeEnumResponse.LIST && (walletItem.getStatus() == StatusEnumResponse.AVAILABLE || walletItem.getStatus() == StatusEnumResponse.GETIT)) {
                return walletItem;
            }
        }
        return null;
    }

    public static boolean isExternalOfferCompleted(OfferResponse offerResponse){

        // A null response or null status gives false; otherwise the status must equal "Completed"
        // exactly, case included.
        if(offerResponse != null && offerResponse.getTransferStatus() != null && offerResponse.getTransferStatus().equals("Completed")){
            return true;
        }
        return false;
    }

}
