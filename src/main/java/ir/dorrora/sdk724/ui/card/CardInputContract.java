package ir.dorrora.sdk724.ui.card;

import java.util.ArrayList;

import ir.dorrora.sdk724.model.CardBankInfo;
import ir.dorrora.sdk724.model.CardInfo;
import ir.dorrora.sdk724.ui.base.BaseContract;

/**
 * Contract between the card entry screen and its presenter.
 */
public interface CardInputContract {
    interface CardInputView extends BaseContract.BaseView {
        void showBankName(String bank);

        void setCardNumberText(String cardNumberText);

        void showBankLogo(String url);

        void clearSelectedCard();

        /**
         * May be returned with "-" separators; the presenter strips them before validation and
         * lookups.
         */
        String getCardNumber();

        void showCardList(ArrayList<CardInfo> cardList);

        void showSelectedCard(CardInfo cardInfo);

        /**
         * Receives the result of a card lookup that describes why the card's bank is not accepted.
         */
        void showCardError(CardBankInfo tipInfo);

        void showDynamicPinMode();

        void showStaticPinMode();

        void hideCardError();

        void showCardAccepted();

        void showCardSelected();

        void setDateText(String year);

        void showYearMonth(int year, int month);

        void showInvalidDate();

        /**
         * When true, the expiry year and month fields must be filled in and are sent with the
         * payment.
         */
        boolean isExpiryRequired();

        String getExpireYear();

        String getExpireMonth();

        void setCvvText(String cvv);

        /**
         * Validated as 5 to 12 characters before submitting.
         */
        String getPassword();

        void showCardNumberError();

        void showEmptyCardNumber();

        void showEmptyOwner();

        void showEmptyYear();

        void showEmptyMonth();

        void showEmptyPin();

        void showInvalidOwner();

        void showInvalidExpireYear();

        void showInvalidExpireMonth();
    }

    interface CardInputPresenter extends BaseContract.BasePresenter<CardInputView> {
        /**
         * Month is 1 to 12 and is shown zero-padded, for example 3 becomes "03".
         */
        void onDateChanged(int year, int month);

        void onCardSelected(CardInfo cardInfo);

        void resetForm();

        void refreshDate();

        void submitPayment();

        void onCardNumberChanged();

        void onNextClicked();

        void onPinRequired();
    }
}
