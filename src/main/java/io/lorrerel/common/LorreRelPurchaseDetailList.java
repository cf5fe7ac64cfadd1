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
        private final double priceAmount;
        private final String currency;
        private final String title;
        private final String description;
        private final JSONArray offers;

        public Detail(String productId, String type, String price, double priceAmount, String currency,
                      String title, String description, JSONArray offers) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmount = priceAmount;
            this.currency = currency;
            this.title = title;
            this.description = description;
            this.offers = offers;
        }

        /** ONE store's form: the price is the store's price text, read as a number where it is one. */
        public Detail(String productId, String type, String price, String title, String currency) {
            this(productId, type, price, parseAmount(price), currency, title, "", null);
        }

        private static double parseAmount(String price) {
            try {
                return Double.parseDouble(price);
            } catch (RuntimeException e) {
                return 0.0;
            }
        }

        public String getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }

        /** The price text the store shows. */
        public String getPrice() {
            return price;
        }

        public double getPriceAmount() {
            return priceAmount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /** A subscription's offers, null for a one-time product. */
        public JSONArray getOffers() {
            return offers;
        }

        @Override
        public String toString() {
            return productId + "(" + type + ", " + price + " " + currency + ")";
        }
    }
}
