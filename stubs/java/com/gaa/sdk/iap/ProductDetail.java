// Stand-in for ONE store's com.gaa.sdk.iap.ProductDetail: a product as the store sells it (price as plain number text).
package com.gaa.sdk.iap;

/**
 * A product as OneStore's catalogue holds it; only code in this package can create one.
 */
public class ProductDetail {
    private final String productId;
    private final String type;
    private final String price;
    private final String title;
    private final String currency;

    ProductDetail(String productId, String type, String price, String title, String currency) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceCurrencyCode() {
        return currency;
    }

    @Override
    public String toString() {
        return "ProductDetail{" + productId + ", " + type + ", " + price + " " + currency + "}";
    }
}
