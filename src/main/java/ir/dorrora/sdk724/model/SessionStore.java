package ir.dorrora.sdk724.model;

import java.util.ArrayList;

/**
 * The answer to the session start ("init") call: its status fields and the session data.
 */
public class SessionStore extends GatewayStatus {

    private static SessionStore instance;
    private String reference;
    private TransactionResult transactionResult;

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        if (instance == null)
            instance = new SessionStore();
        return instance;
    }

    /**
     * The gateway's id of this session, sent back with the payment.
     */
    public int getAi() {
        return getTi();
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public void setTransactionResult(TransactionResult transactionResult) {
        this.transactionResult = transactionResult;
    }

    public TransactionResult getTransactionResult() {
        return transactionResult;
    }

    /**
     * The session amount as a decimal string.
     */
    public String getAmount() {
        return String.valueOf(transactionResult.getAmount());
    }

    public Options getOptions() {
        return new Options();
    }

    public Request getRequest() {
        return new Request();
    }

    public Session getSession() {
        return new Session();
    }

    public void reset() {
        clearStatus();
        reference = null;
        transactionResult = null;
    }

    /**
     * Screen options the gateway sets for the session.
     */
    public class Options {
        public boolean isCancelConfirmEnabled() {
            return transactionResult.isTm();
        }

        public boolean isPinInfoEnabled() {
            return transactionResult.isFm();
        }
    }

    /**
     * The payment request as the gateway accepted it: the amount, the terminal of PIN-only (type
     * 5) payments and the terminal of CVV2 and expiry (type 59) payments.
     */
    public class Request {
        public String getAmount() {
            return SessionStore.this.getAmount();
        }

        public String getReference() {
            return transactionResult.getTextA();
        }

        public String getTrace() {
            return transactionResult.getTextB();
        }

        public String getTerminalId() {
            return MerchantConfig.getInstance().getTerminalId();
        }

        public String getUserId() {
            return MerchantConfig.getInstance().getSecondaryId();
        }
    }

    /**
     * The payment session: the customer's saved cards, the PIN modes and the merchant's site.
     */
    public class Session {
        public ArrayList<CardInfo> getCards() {
            return transactionResult.getPayList();
        }

        public boolean isPinEnabled() {
            return transactionResult.isLdc();
        }

        public boolean isDynamicPin() {
            return transactionResult.isDp();
        }

        public boolean isPinRequired() {
            return transactionResult.isSm();
        }

        public String getSessionToken() {
            return transactionResult.getToken();
        }

        public String getSessionId() {
            return transactionResult.getReferenceNumber();
        }

        public String getReference() {
            return transactionResult.getReferenceNumber();
        }

        public String getMerchantName() {
            return transactionResult.getMerchantName();
        }

        /**
         * The gateway sends no wallet balance, so none is shown.
         */
        public String getBalance() {
            return "NA";
        }

        public String getSiteName() {
            return transactionResult.getTitle();
        }

        public String getSiteUrl() {
            return transactionResult.getWebsite();
        }
    }
}
