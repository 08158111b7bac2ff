package com.valsaro.tmte.models.landingpage.nontmoexp;

/**
 * The pages a user of another carrier sees, by group, as NonTmoExpDeserializer reads them.
 */
public class NonTmoExp {
    private NTEGroup nonTmo;
    private NTEGroup messages;
    private NTEGroup myStuff;
    private boolean carrierMatch;

    public void setCarrierMatch() {
        this.carrierMatch = true;
    }

    public void setNonTmo(NTEGroup nonTmo) {
        this.nonTmo = nonTmo;
    }

    public void setMessages(NTEGroup messages) {
        this.messages = messages;
    }

    public void setMyStuff(NTEGroup myStuff) {
        this.myStuff = myStuff;
    }
}
