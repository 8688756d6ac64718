// Stand-in for Play Billing's BillingFlowParams, as PurchaseClickListener fills it: a whether the
// SKU names a package, b account id, c old purchase token, d profile id, e proration mode, f the
// product list, g the SKUs, h the VR flag.
package com.android.billingclient.api;

import java.util.ArrayList;

import billingutil.ProductDetailsList;

public class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ProductDetailsList f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
