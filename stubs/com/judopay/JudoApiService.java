// Stand-in for com.judopay.JudoApiService (JudoPay card payments, not served). This is a billing
// stand-in: it reaches no payment service and declines every card (a Receipt whose isSuccess() is
// false, with an error explanation). Only a test's own call may make it accept cards:
//     JudoApiService.setAcceptCards(true)   // then registerCard answers a successful Receipt with a
//                                           // card token, the card's last four digits, type and end date
//     JudoApiService.setAcceptCards(false)  // back to declining
package com.judopay;

import com.judopay.model.Receipt;
import com.judopay.model.RegisterCardRequest;

import io.reactivex.Single;

public class JudoApiService {

    private static volatile boolean acceptCards = false;

    JudoApiService() {
    }

    public static void setAcceptCards(boolean accept) {
        acceptCards = accept;
    }

    public Single<Receipt> registerCard(RegisterCardRequest request) {
        return Single.fromCallable(() -> acceptCards ? Receipt.registered(request) : Receipt.declined());
    }
}
