package io.github.taldenor.utils.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card number field to its digits (and the "*" of a masked number), at most maxLength of
 * them: separators typed or pasted are dropped and extra characters are cut off.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;
    private boolean editing = false;

    public BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editing)
            return;
        String text = editable.toString();
        String cleaned = text.replaceAll("[^0-9*]", "");
        if (cleaned.length() > maxLength)
            cleaned = cleaned.substring(0, maxLength);
        if (!cleaned.equals(text)) {
            editing = true;
            editable.replace(0, editable.length(), cleaned);
            editing = false;
            editText.setSelection(editable.length());
        }
    }
}
