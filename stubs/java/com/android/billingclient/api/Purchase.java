// Stand-in for Play Billing's Purchase. The stand-in store never completes a purchase, so none is
// ever made; the type is here for the app's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final int purchaseState;

    private Purchase(ArrayList<String> skus, String purchaseToken, int purchaseState) {
        this.skus = skus;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
