package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of SearchBestOfferPapp: a quote, a promotion check or an offer to book. A refused search
 * carries a failure reason and a numeric failure code.
 */
public class SearchBestOfferPappResult extends BaseResult {
    @SerializedName(value = "Content", alternate = "content")
    public SearchBestOfferPappContent content;

    public static class SearchBestOfferPappContent implements Serializable {
        /**
         * Above 0 when there is an offer to confirm.
         */
        @SerializedName(value = "OfferId", alternate = "offerId")
        public int offerId;

        @SerializedName(value = "IsAvailable", alternate = "isAvailable")
        public boolean isAvailable;

        @SerializedName(value = "FailureReason", alternate = "failureReason")
        public String failureReason;

        /**
         * A number sent as text, e.g. "70" for an unknown promotion code.
         */
        @SerializedName(value = "FailureCode", alternate = "failureCode")
        public String failureCode;

        @SerializedName(value = "VendorMessage", alternate = "vendorMessage")
        public String vendorMessage;

        @SerializedName(value = "Price", alternate = "price")
        public double price;

        @SerializedName(value = "PreAuthPrice", alternate = "preAuthPrice")
        public double preAuthPrice;

        @SerializedName(value = "PromotionDiscount", alternate = "promotionDiscount")
        public double promotionDiscount;

        /**
         * ISO 4217 code.
         */
        @SerializedName(value = "Currency", alternate = "currency")
        public String currency;

        @SerializedName(value = "IsFixedPrice", alternate = "isFixedPrice")
        public boolean isFixedPrice;

        @SerializedName(value = "CabExchangeVendorId", alternate = "cabExchangeVendorId")
        public String cabExchangeVendorId;

        /**
         * Minutes; null when unknown.
         */
        @SerializedName(value = "AverageETA", alternate = "averageETA")
        public Long averageETA;
    }

    public int getOfferId() {
        return content.offerId;
    }

    /**
     * A search is refused when it has a failure reason, the same rule PromotionController uses.
     */
    public boolean isError() {
        return content.failureReason != null && !content.failureReason.isEmpty();
    }

    public int getFailureCode() {
        return content.failureCode == null || content.failureCode.isEmpty() ? 0 : Integer.parseInt(content.failureCode);
    }

    public String getFailureReason() {
        return content.failureReason;
    }

    public String getVendorMessage() {
        return content.vendorMessage;
    }

    public double getPrice() {
        return content.price;
    }

    public double getPreAuthPrice() {
        return content.preAuthPrice;
    }

    public double getPromotionDiscount() {
        return content.promotionDiscount;
    }

    public String getCurrency() {
        return content.currency;
    }

    public boolean isFixedPrice() {
        return content.isFixedPrice;
    }

    public String getCabExchangeVendorId() {
        return content.cabExchangeVendorId;
    }

    public Long getAverageETA() {
        return content.averageETA;
    }
}
