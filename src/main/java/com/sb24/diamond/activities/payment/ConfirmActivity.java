package com.sb24.diamond.activities.payment;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

/**
 * The payment confirmation screen, started by Navigate.paymentConfirm with "RESULT" = JSON of a
 * ConfirmObject (ProductDetailsActivity builds one with ConfirmObjectBuilder). Only these types are
 * here so far; the screen itself is the payments issue's part.
 */
public class ConfirmActivity extends SamaniumActivityWithTimer {

    /** What is bought, how many, and which ways of paying are open, with the amount of each. */
    public static class ConfirmObject {
        public Boolean ActiveDescription;
        public String Description;
        public String Count;
        public SamanLottery SamanLottery;
        public int Type;
        public String SamaniValue;
        public Boolean ActivePaySamani;
        public Boolean HasSamani;
        public String RialValue;
        public Boolean HasRiali;
        public Boolean ActivePayBy724;
        public String WalletRialValue;
        public Boolean ActivePayByWalet;
    }

    public static class ConfirmObjectBuilder {
        private final ConfirmObject confirmObject = new ConfirmObject();

        public ConfirmObjectBuilder setActiveDescription(Boolean activeDescription) {
            confirmObject.ActiveDescription = activeDescription;
            return this;
        }

        public ConfirmObjectBuilder setDescription(String description) {
            confirmObject.Description = description;
            return this;
        }

        public ConfirmObjectBuilder setCount(String count) {
            confirmObject.Count = count;
            return this;
        }

        public ConfirmObjectBuilder setSamanLottery(SamanLottery samanLottery) {
            confirmObject.SamanLottery = samanLottery;
            return this;
        }

        public ConfirmObjectBuilder setType(int type) {
            confirmObject.Type = type;
            return this;
        }

        public ConfirmObjectBuilder setSamaniValue(String samaniValue) {
            confirmObject.SamaniValue = samaniValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePaySamani(Boolean activePaySamani) {
            confirmObject.ActivePaySamani = activePaySamani;
            return this;
        }

        public ConfirmObjectBuilder setHasSamani(Boolean hasSamani) {
            confirmObject.HasSamani = hasSamani;
            return this;
        }

        public ConfirmObjectBuilder setRialValue(String rialValue) {
            confirmObject.RialValue = rialValue;
            return this;
        }

        public ConfirmObjectBuilder setHasRiali(Boolean hasRiali) {
            confirmObject.HasRiali = hasRiali;
            return this;
        }

        public ConfirmObjectBuilder setActivePayBy724(Boolean activePayBy724) {
            confirmObject.ActivePayBy724 = activePayBy724;
            return this;
        }

        public ConfirmObjectBuilder setWalletRialValue(String walletRialValue) {
            confirmObject.WalletRialValue = walletRialValue;
            return this;
        }

        public ConfirmObjectBuilder setActivePayByWalet(Boolean activePayByWalet) {
            confirmObject.ActivePayByWalet = activePayByWalet;
            return this;
        }

        public ConfirmObject build() {
            return confirmObject;
        }
    }
}
