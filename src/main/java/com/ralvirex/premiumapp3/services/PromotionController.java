/*
 * Checks a promotion code through the best-offer search and turns the search result into a
 * promotion response event. The single shared instance is created lazily, wired to the booking
 * controller and registered on the event bus so it receives SearchBestOfferPapp results.
 * internalGetBestOfferRequest starts a download. When the result arrives,
 * handelSearchBestOfferPapp maps success, failure codes, timeout or failure to a message and
 * clears the booking's promo code whenever the promotion is rejected.
 */
package com.ralvirex.premiumapp3.services;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_PROMO_RESPONSE;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.utils.Bus;

import org.greenrobot.eventbus.Subscribe;

public class PromotionController {

    /**
     * Created on the first promotionController() call, and every later call returns that same
     * object.
     */
    private static PromotionController promotionController = null;

    private BookingController bookingController;

    /**
     * Only the getter and setter below touch this, and it is separate from the promo code that
     * rejections clear on the booking controller.
     */
    private String mPromotionCode;
    private AsyncTask mSearchBestOfferTask;

    private PromotionController(){
    }

    public static PromotionController promotionController(){

        if(promotionController == null){

            promotionController = new PromotionController();
            promotionController.bookingController = BookingController.bookingController();
            // Registration happens only at creation, so the instance is subscribed once however
            // often the accessor is called.
            Bus.registerSubscriber(promotionController);
        }
        return promotionController;
    }

    public void internalGetBestOfferRequest(JourneyDetails mJourneyDetails) {
        // Any search still in flight is cancelled so that only the latest request's task is held,
        // and cancel(true) lets the running task be interrupted.
        if(mSearchBestOfferTask != null) {
            mSearchBestOfferTask.cancel(true);
        }

        mSearchBestOfferTask = SearchBestOfferPapp.performDownload(mJourneyDetails);
    }

    @Subscribe
    public void handelSearchBestOfferPapp(SearchBestOfferPapp searchBestOfferPapp){

        // Results from non-promotion searches are ignored here.
        if (searchBestOfferPapp.isPromotion()) {

            Context context = ApplicationInstance.getContext();

            switch (searchBestOfferPapp.getState()) {

                case SUCCESS:
                    boolean found = false;

                    String promotionError = null;

                    // An absent or empty failureReason counts as a valid promotion, and any text
                    // there marks it as rejected.
                    found = searchBestOfferPapp.payload.content.failureReason == null || searchBestOfferPapp.payload.content.failureReason.isEmpty() ? true : false;

                    if (!found) {

                        //Clear the promotion code
                        bookingController.setPromoCode(null);

                        // failureCode must hold a decimal integer, because Integer.parseInt throws
                        // NumberFormatException otherwise.
                        int result = Integer.parseInt(searchBestOfferPapp.payload.content.failureCode);
                        // Each listed code picks its own message resource, and any other code, for
                        // example 71, falls through to the generic unable message.
                        if (result == 70) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_message);
                        }
                        else if (result == 115) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_ended);
                        }
                        else if (result == 116) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_datetime);
                        }
                        else if (result == 117) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_used);
                        }
                        else if (result == 118) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_area);
                        }
                        else if (result == 119) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_accounts);
                        }
                        else if (result == 120) {
                            promotionError = context.getString(R.string.booking_screen_promotions_invalid_igo);
                        }
                        else {
                            promotionError = context.getString(R.string.booking_screen_promotions_unable_message);
                        }
                    }

                    // On success promotionError stays null and found is true, while on rejection
                    // the event carries the chosen message with found false.
                    new EVENT_SEARCH_PROMO_RESPONSE(promotionError, found);
                    break;

                // Timeout and failure share one path, and any other state produces no event at
                // all.
                case TIMEOUT:
                case FAILED:
                    //Clear the promotion code
                    bookingController.setPromoCode(null);

                    new EVENT_SEARCH_PROMO_RESPONSE(context.getString(R.string.booking_screen_promotions_unable_message), false);
                    break;
            }
        }
    }

    public String getPromoCode() {

        return  mPromotionCode;
    }

    public void setPromoCode(String promoCode) {

        mPromotionCode = promoCode;
    }
}
