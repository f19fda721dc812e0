package ir.dorrora.sdk724.ui.card;

import android.text.TextUtils;

import java.util.ArrayList;

import ir.dorrora.sdk724.model.BinInfo;
import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.CardInfo;
import ir.dorrora.sdk724.model.ExtraInfoBuilder;
import ir.dorrora.sdk724.model.SessionStore;
import ir.dorrora.sdk724.ui.mainscreen.PaymentPresenter;
import ir.dorrora.sdk724.utils.CardLookup;
import ir.dorrora.sdk724.utils.LogFormatter;
import ir.dorrora.sdk724.utils.LuhnValidator;
import ir.dorrora.sdk724.utils.PersianDateUtils;
import ir.dorrora.sdk724.utils.ReceiptJson;
import ir.dorrora.sdk724.utils.ValidationUtils;

/**
 * Stores the chosen expiry as a full Persian year and a month. Defaults to the current Persian
 * date.
 */
public class CardInputFormPresenter implements CardInputContract.CardInputPresenter {

    private CardInputContract.CardInputView view;

    private int year, month;

    private CardInfo selectedCard;

    CardInputFormPresenter() {
        resetDate();
    }

    /**
     * Both values must be numeric, or parseInt throws NumberFormatException. For example, "02"
     * becomes 1402 and "99" becomes 1399.
     */
    private void applyExpiry(String yearValue, String monthValue) {
        int parsedYear = Integer.parseInt(yearValue);
        // two-digit Persian year: 00-97 belongs to the 1400s, the rest to the 1300s
        if (parsedYear >= 0 && parsedYear <= 97) {
            parsedYear += 1400;
        } else {
            parsedYear += 1300;
        }
        year = parsedYear;
        month = Integer.parseInt(monthValue);
        // The month text is used as given, so "05" stays "05".
        view.setDateText(year + "/" + monthValue);
    }

    /**
     * Returns true if either limit check accepts the number. Only the first check marks the card
     * as accepted; the second one just clears the error.
     */
    private boolean validateBankKind(String str) {
        if (ValidationUtils.isWithinLimit(str)) {
            view.showCardAccepted();
            return true;
        } else if (ValidationUtils.isWithinReferenceLimit(str)) {
            view.hideCardError();
            return true;
        }
        return false;
    }

    @Override
    public void detachView() {
        // Releasing the logo manager clears its cached list, so the next attach fetches the list
        // again.
        BankLogoManager.getInstance().release();
        view = null;
        selectedCard = null;
    }

    @Override
    public void attachView(CardInputContract.CardInputView view) {
        // The order matters: the PIN mode and date state are set before the card list and selected
        // card are shown.
        this.view = view;
        applyPaymentMode();
        validateDates();
        loadCards();
    }

    private void loadCards() {
        view.showCardList(SessionStore.getInstance().getSession().getCards());
        selectActiveCard();
    }

    private void selectActiveCard() {
        // If several cards are flagged as selected, the last one wins.
        CardInfo selectedCard = null;
        ArrayList<CardInfo> cardInfo = SessionStore.getInstance().getSession().getCards();
        if (cardInfo != null)
            for (CardInfo card : SessionStore.getInstance().getSession().getCards())
                if (card.isSelected())
                    selectedCard = card;
        if (selectedCard != null) {
            this.selectedCard = selectedCard;

            // The expiry is applied only when stored as exactly four digits, YYMM, for example
            // "0207" gives 1402/07.
            if (!TextUtils.isEmpty(this.selectedCard.getExpiry()) && this.selectedCard.getExpiry().length() == 4) {
                applyExpiry(this.selectedCard.getExpiry().substring(0, 2), this.selectedCard.getExpiry().substring(2, 4));
            }
            if (SessionStore.getInstance().getSession().isPinEnabled()) {
                view.showSelectedCard(this.selectedCard);
                loadBankLogo();
            } else
                view.showBankName(selectedCard.getMaskedPan());
        }
    }

    private void validateDates() {
        if (!ValidationUtils.hasValidAmount()) {
            view.showInvalidDate();
        }
        if (!ValidationUtils.hasValidReference())
            view.hideCardError();
        else
            view.showCardAccepted();
    }

    private void resetDate() {
        year = PersianDateUtils.now().getShYear();
        month = PersianDateUtils.now().getShMonth();
    }

    @Override
    public void onDateChanged(int year, int month) {
        this.year = year;
        this.month = month;
        String monthString = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        view.setDateText(year + "/" + monthString);
    }

    @Override
    public void onCardSelected(CardInfo card) {
        selectedCard = card;
        view.showBankName(selectedCard.getMaskedPan());
        if (!TextUtils.isEmpty(this.selectedCard.getExpiry()) && this.selectedCard.getExpiry().length() == 4) {
            applyExpiry(this.selectedCard.getExpiry().substring(0, 2), this.selectedCard.getExpiry().substring(2, 4));
        }

        if (!validateBankKind(card.getMaskedPan().replace("-", ""))) {
            view.clearSelectedCard();
            view.showCardError(CardLookup.findFiftyNineTypeCard(view.getCardNumber()));
        } else
            view.showCardSelected();
        loadBankLogo();
    }

    @Override
    public void resetForm() {
        selectedCard = null;
        resetDate();

        view.setCardNumberText("");
        view.setCvvText("");
        view.setDateText("");
    }

    @Override
    public void refreshDate() {
        if (view != null)
            view.showYearMonth(year, month);
    }

    @Override
    public void submitPayment() {
        if (validateAll()) {
            // The card number kept for the receipt is the masked PAN for a saved card. The number
            // sent with the payment comes from resolveCardNumber instead.
            String lCardNumber = selectedCard == null ? view.getCardNumber() : selectedCard.getMaskedPan();

            if (view.isExpiryRequired()) {
                String cardNumber = resolveCardNumber();
                String cvv = view.getPassword();
                String year = view.getExpireYear();
                String monthString = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);

                // Keeps the last two digits of the stored year followed by the padded month, for
                // example 1402 and 7 give "0207".
                String expire = String.valueOf(this.year).substring(2) + monthString;

                ReceiptJson.saveTransactionDetails(lCardNumber.replace("-", ""), SessionStore.getInstance().getSession().getSessionToken());
                ExtraInfoBuilder.getInstance().setPayload(LogFormatter.buildFullMessage(cardNumber, cvv, year, expire));
            } else {
                String cardNumber = resolveCardNumber();
                String cvv = view.getPassword();

                ReceiptJson.saveTransactionDetails(lCardNumber.replace("-", ""), SessionStore.getInstance().getSession().getSessionId());
                ExtraInfoBuilder.getInstance().setPayload(LogFormatter.buildMessage(cardNumber, cvv));
            }

            PaymentPresenter.getInstance().onRetryRequested();
        }
    }

    /**
     * A saved card supplies its full PAN. Typed input is used with the separators removed.
     */
    private String resolveCardNumber() {
        if (selectedCard != null) {
            return selectedCard.getPan();
        } else {
            return view.getCardNumber().replace("-", "");
        }
    }

    private void loadBankLogo() {
        if (selectedCard != null || !TextUtils.isEmpty(view.getCardNumber())) {
            // Assumes at least six characters; a shorter number makes substring throw
            // StringIndexOutOfBoundsException.
            String bin = selectedCard == null ? view.getCardNumber().replace("-", "") : selectedCard.getMaskedPan();
            bin = bin.substring(0, 6);
            BankLogoManager.getInstance().loadLogo(bin, new BankLogoManager.LogoCallback() {
                @Override
                public void onLogoFound(BinInfo binInfo) {
                    // An empty BinInfo means no match, so no logo is shown. The view may have
                    // detached while the lookup ran on a worker thread.
                    if (binInfo != null && !TextUtils.isEmpty(binInfo.getLogoUrl())) {
                        if (view != null)
                            view.showBankLogo(binInfo.getLogoUrl());
                    }
                }

                @Override
                public void onFailure() {
                    System.out.println("failure");
                }
            });
        }
    }

    @Override
    public void onCardNumberChanged() {
        loadBankLogo();
        // Runs after the logo lookup starts; an unaccepted number clears any saved selection and
        // shows why.
        if (!validateBankKind(view.getCardNumber())) {
            view.clearSelectedCard();
            view.showCardError(CardLookup.findFiftyNineTypeCard(view.getCardNumber()));
        } else
            view.showCardSelected();
    }

    private boolean validateAll() {
        boolean result;
        // Short-circuits, so only the first failing check shows its error.
        result = validateFields() && validateCardNumber() && validatePassword() &&
                validateExpiryYear() && validateCardBank();
        return result;
    }

    private boolean validateFields() {
        if (TextUtils.isEmpty(view.getCardNumber())) {
            view.showEmptyCardNumber();
            return false;
        } else if (TextUtils.isEmpty(view.getPassword())) {
            view.showEmptyOwner();
            return false;
        }
        if (view.isExpiryRequired()) {
            if (TextUtils.isEmpty(view.getExpireYear())) {
                view.showEmptyYear();
                return false;
            } else if (TextUtils.isEmpty(view.getExpireMonth())) {
                view.showEmptyMonth();
                return false;
            }
        }
        return true;
    }

    private boolean validateCardNumber() {
        if (selectedCard == null) {
            // A saved card skips the Luhn check, because only typed numbers are checked.
            if (!LuhnValidator.isValidLuhn(view.getCardNumber().replace("-", ""))) {
                view.showCardNumberError();
                return false;
            }
        }
        return true;
    }

    private boolean validatePassword() {
        String password = view.getPassword();
        if (password.length() >= 5 && password.length() <= 12)
            return true;
        else {
            view.showInvalidOwner();
            return false;
        }
    }

    private boolean validateExpiryYear() {
        if (view.isExpiryRequired()) {
            // Only the length is checked here, so any value of two or more characters passes.
            if (view.getExpireYear().length() >= 2) {
                return true;
            } else {
                view.showInvalidExpireYear();
                return false;
            }
        } else
            return true;
    }

    /**
     * Checks the first six digits against the limit for the current mode; expiry mode uses the
     * reference limit. The number must have at least six digits.
     */
    private boolean validateCardBank() {
        CardBankInfo tipInfo;
        boolean result;
        String cardNumber = selectedCard == null ? view.getCardNumber() :
                selectedCard.getMaskedPan();
        cardNumber = cardNumber.replace("-", "");
        cardNumber = cardNumber.substring(0, 6);
        if (view.isExpiryRequired()) {
            if (ValidationUtils.isWithinReferenceLimit(cardNumber)) {
                result = true;
            } else {
                result = false;
                tipInfo = CardLookup.findFiftyNineTypeCard(cardNumber);
                view.showCardError(tipInfo);
            }
        } else if (ValidationUtils.isWithinLimit(cardNumber)) {
            result = true;
        } else {
            result = false;
            tipInfo = CardLookup.findFiveTypeCard(cardNumber);
            view.showCardError(tipInfo);
        }
        return result;
    }

    @Override
    public void onNextClicked() {
        if (validateCardNumberOnly()) {
            PaymentPresenter.getInstance().checkPaymentStatus(ReceiptJson.buildPaymentInfo(
                    resolveCardNumber()));
            view.showInvalidExpireMonth();
        }
    }

    private boolean validateCardNumberOnly() {
        return validateCardNumber() && validateCardNumberPresent();
    }

    private boolean validateCardNumberPresent() {
        if (TextUtils.isEmpty(view.getCardNumber())) {
            view.showEmptyCardNumber();
            return false;
        }
        return true;
    }

    @Override
    public void onPinRequired() {
        // The view may already be detached, so the null check is needed.
        if (SessionStore.getInstance().getSession().isPinRequired())
            if (view != null)
                view.showEmptyPin();
    }

    private void applyPaymentMode() {
        if (SessionStore.getInstance().getSession().isDynamicPin())
            view.showDynamicPinMode();
        else
            view.showStaticPinMode();
    }

}
