package io.lorrerel.common;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The store's products named in the project's item list, as the store describes them.
 */
public class LorreRelPurchaseDetailList extends ArrayList<LorreRelPurchaseDetailList.Detail> {

    public static class Detail {
        private final String productId;
        private final String type;
        private final String price;
        private final String currency;

        /** Google Play's form; the price amount, title, description and offers are read by nothing. */
        public Detail(String productId, String type, String price, double priceAmount, String currency,
                      String title, String description, JSONArray offers) {
            this(productId, type, price, title, currency);
        }

        /** ONE store's form. */
        public Detail(String productId, String type, String price, String title, String currency) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.currency = currency;
        }

        public String getProductId() {
            return productId;
        }

        /** The price text the store shows. */
        public String getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }

        @Override
        public String toString() {
            return productId + "(" + type + ", " + price + " " + currency + ")";
        }
    }
}
