// Stand-in for Play Billing's ProductDetails and its offer classes (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

import java.util.List;

/**
 * Holds the product fields exactly as the package's own code passes them in, where Play Billing's
 * class parses them from Play's JSON. Nothing here checks that a subscription has offers or that a
 * one-time product has a price offer.
 */
public class ProductDetails {
    private final String productId;
    private final String type;
    private final String title;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String type, String title, String description,
                   OneTimePurchaseOfferDetails oneTimeOffer, List<SubscriptionOfferDetails> subscriptionOffers) {
        this.productId = productId;
        this.type = type;
        this.title = title;
        this.description = description;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** getDescription */
    public String a() {
        return description;
    }

    /** getOneTimePurchaseOfferDetails (null for a subscription) */
    public OneTimePurchaseOfferDetails b() {
        return oneTimeOffer;
    }

    /** getProductId */
    public String d() {
        return productId;
    }

    /** getProductType */
    public String e() {
        return type;
    }

    /** getSubscriptionOfferDetails (null for a one-time product) */
    public List<SubscriptionOfferDetails> f() {
        return subscriptionOffers;
    }

    /** getTitle */
    public String g() {
        return title;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", type=" + type + ", title=" + title + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceMicros;
        private final String currency;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceMicros, String currency) {
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        /** getFormattedPrice */
        public String a() {
            return formattedPrice;
        }

        /** getPriceAmountMicros */
        public long c() {
            return priceMicros;
        }

        /** getPriceCurrencyCode */
        public String d() {
            return currency;
        }
    }

    public static class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final List<String> tags;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, List<String> tags, String offerToken,
                                 PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.tags = tags;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** getBasePlanId */
        public String a() {
            return basePlanId;
        }

        /** getOfferId (null for a base plan) */
        public String b() {
            return offerId;
        }

        /** getOfferTags */
        public List<String> c() {
            return tags;
        }

        /** getOfferToken */
        public String d() {
            return offerToken;
        }

        /** getPricingPhases */
        public PricingPhases e() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        /** getPricingPhaseList */
        public List<PricingPhase> a() {
            return phases;
        }
    }

    public static class PricingPhase {
        private final int billingCycleCount;
        private final String billingPeriod;
        private final String formattedPrice;
        private final long priceMicros;
        private final String currency;
        private final int recurrenceMode;

        PricingPhase(int billingCycleCount, String billingPeriod, String formattedPrice, long priceMicros,
                     String currency, int recurrenceMode) {
            this.billingCycleCount = billingCycleCount;
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.currency = currency;
            this.recurrenceMode = recurrenceMode;
        }

        /** getBillingCycleCount */
        public int a() {
            return billingCycleCount;
        }

        /** getBillingPeriod */
        public String b() {
            return billingPeriod;
        }

        /** getFormattedPrice */
        public String c() {
            return formattedPrice;
        }

        /** getPriceAmountMicros */
        public long d() {
            return priceMicros;
        }

        /** getPriceCurrencyCode */
        public String e() {
            return currency;
        }

        /** getRecurrenceMode */
        public int f() {
            return recurrenceMode;
        }
    }
}
