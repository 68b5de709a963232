package com.core.imosys.data.network.model;

/**
 * A product the store offers, with its SKU and display price.
 */
public class AvailablePurchase {
    private String sku;
    private String price;

    public AvailablePurchase(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
