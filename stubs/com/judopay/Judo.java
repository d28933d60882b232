// Stand-in for com.judopay.Judo (JudoPay card payments, not served): the account settings the
// stand-in JudoApiService is reached through. Only what the callers read back is kept.
package com.judopay;

import android.content.Context;

import com.judopay.model.Address;

import java.util.Map;

public class Judo {

    private final String judoId;
    private final String currency;
    private final boolean avsEnabled;

    private Judo(Builder builder) {
        judoId = builder.judoId;
        currency = builder.currency;
        avsEnabled = builder.avsEnabled;
    }

    public JudoApiService getApiService(Context context) {
        return new JudoApiService();
    }

    public String getJudoId() {
        return judoId;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isAvsEnabled() {
        return avsEnabled;
    }

    /**
     * None is set here.
     */
    public Map<String, String> getMetaDataMap() {
        return null;
    }

    /**
     * None is set here.
     */
    public String getPaymentReference() {
        return null;
    }

    /**
     * None is set here.
     */
    public Address getAddress() {
        return null;
    }

    /**
     * The token, secret, environment, amount and consumer reference are taken and not used: the
     * stand-in reaches no account.
     */
    public static class Builder {

        private String judoId;
        private String currency;
        private boolean avsEnabled;

        public Builder setApiToken(String apiToken) {
            return this;
        }

        public Builder setApiSecret(String apiSecret) {
            return this;
        }

        public Builder setEnvironment(int environment) {
            return this;
        }

        public Builder setJudoId(String judoId) {
            this.judoId = judoId;
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setConsumerReference(String consumerReference) {
            return this;
        }

        public Builder setAvsEnabled(boolean avsEnabled) {
            this.avsEnabled = avsEnabled;
            return this;
        }

        public Judo build() {
            return new Judo(this);
        }
    }
}
