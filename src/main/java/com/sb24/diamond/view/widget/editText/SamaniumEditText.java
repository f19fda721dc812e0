/*
 * Text field that takes its font from the app language and its input behaviour from a numeric code
 * in the CustomInputText XML attributes. The attribute-based constructors call setCustomFacility,
 * which sets the keyboard type and may attach a TextWatcher. The watchers rewrite the text as the
 * user types: thousands separators plus a currency word for amounts, an "IR " prefix for Sheba
 * numbers, and dash-separated groups of four for cards. The getTextOnlyNumber methods strip that
 * formatting back to bare digits.
 */
package com.sb24.diamond.view.widget.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

public class SamaniumEditText extends AppCompatEditText {

    Context context;
    InputFilter[] filterArray;
    static int flag;

    /**
     * Built without attributes, so neither the font nor any input-type code is applied.
     */
    public SamaniumEditText(Context context) {
        super(context);
        this.context = context;
    }

    public SamaniumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setCustomFacility(context, attrs);

    }

    public SamaniumEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setCustomFacility(context, attrs);
    }

    private void setCustomFacility(Context context, AttributeSet attrs) {

        // With no configuration loaded, the field skips the font and sends the user to login
        // through Navigate, then still goes on to read its attributes.
        if (SamaniumApplication.config != null) {
            if (SamaniumApplication.config.getResponse().getSamaniumSetting().getLanguage().equals("fa")) {
                SamaniumEditText.FONT_IRANSANS_MOBILE_NORMAL_TTF = "IRANSansMobile_Normal.ttf";
                setTypeface(Typeface.createFromAsset(context.getAssets(), SamaniumEditText.FONT_IRANSANS_MOBILE_NORMAL_TTF), Typeface.NORMAL);
            }
        }else {
           Navigate.redirectToLogin(context);
        }

        // Index 1 holds the type code and defaults to 0, which matches no case below, so the field
        // keeps the input type it already has.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputText);
        int inputType = a.getInteger(1, 0);
        a.getInteger(0, 0);
        this.flag = inputType;
        switch (this.flag) {
            // Number
            case 1:
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            //Date
            case 2:
                // Reformats an 8-character date such as "14020115" into "1402/01/15". Text shorter
                // than 8 characters is left as it is.
                if (this.getText() != null && this.getText().length() >= 8) {
                    setText(String.format("%s/%s/%s", this.getText().subSequence(0, 4), this.getText().subSequence(4, 6), this.getText().subSequence(6, 8)));
                }
                // The date field is display-only: it cannot be clicked or focused and shows no
                // cursor, so its text changes only through code.
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                setClickable(false);
                setCursorVisible(false);
                setFocusable(false);
                break;
            //Amount
            case 3:
                this.addTextChangedListener(amountWatcher);
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            //Numeric password
            case 4:
                this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            //Password
            case 5:
                this.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            //Sheba
            case 6:
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.addTextChangedListener(ShebaWatcher);
                break;
            // Card
            case 7:
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.addTextChangedListener(CardWatcher);
                break;
            // Phone
            case 8:
                this.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            //Samani
            case 33:
                this.addTextChangedListener(samaniWatcher);
                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

        }
        // The TypedArray has to be recycled once reading is done so the platform can reuse it.
        a.recycle();

    }

    /*TextWatcher Amount*/
    TextWatcher amountWatcher = new TextWatcher() {
        // Never reassigned, so the check below takes the else branch only when the text is empty.
        private String current = "";

        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        // Each change strips the rial word with its surrounding spaces and all commas, puts a
        // comma after every three digits counted from the right, then writes back the digits
        // followed by a space, the rial word and a space.
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String rial=context.getString(R.string.rial);
            String space_with_word_delimter = "\\s*\\b"+rial+"\\b\\s*";


            if (!s.toString().equals(current)) {
                // The listener is removed before setText so the rewrite does not call this method
                // again, and it is added back afterwards.
                removeTextChangedListener(this);

                String cleanString = s.toString().replaceAll(space_with_word_delimter, "").replaceAll("[,]", "");

                StringBuilder theNumber = new StringBuilder(cleanString);
                int lenOfStr = cleanString.length();
                int chop = lenOfStr / 3;
                int i = 1;
                // Commas go in right to left, so earlier insert points stay valid. For "1234567",
                // length 7 gives chop 2: i=1 inserts at 4 ("1234,567"), then i=2 inserts at 1
                // ("1,234,567"). For "123456" the second point is 0 and is skipped, so no leading
                // comma appears.
                while (i <= chop) {
                    int seperator = (lenOfStr - 3 * i);
                    if (seperator > 0) {
                        theNumber = theNumber.insert(seperator, ',');
                    }
                    i++;

                }
                String result = theNumber.toString();
                setText(result+" "+rial+" ");

                // The cursor lands after the last digit, before the currency word.
                setSelection(result.length());
                addTextChangedListener(this);

            }else {
                addTextChangedListener(this);
            }
        }
    };
    /*Text Watcher Samani*/
    TextWatcher samaniWatcher = new TextWatcher() {
        private String current = "";

        public void afterTextChanged(Editable s) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        // Same formatting as the amount watcher, with the samani word as the suffix; "12345"
        // becomes "12,345" followed by the suffix.
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String samani=context.getString(R.string.samani);
            String space_with_word_delimter = "\\s*\\b"+samani+"\\b\\s*";


            if (!s.toString().equals(current)) {
                removeTextChangedListener(this);

                String cleanString = s.toString().replaceAll(space_with_word_delimter, "").replaceAll("[,]", "");

                StringBuilder theNumber = new StringBuilder(cleanString);
                int lenOfStr = cleanString.length();
                int chop = lenOfStr / 3;
                int i = 1;
                while (i <= chop) {
                    int seperator = (lenOfStr - 3 * i);
                    if (seperator > 0) {
                        theNumber = theNumber.insert(seperator, ',');
                    }
                    i++;

                }
                String result = theNumber.toString();
                setText(result+" "+samani+" ");

                setSelection(result.length());
                addTextChangedListener(this);

            }else {
                addTextChangedListener(this);
            }
        }
    };
    TextWatcher ShebaWatcher = new TextWatcher() {
        private String current = "";
        boolean mEditing;

        // Text longer than 33 characters is left as typed. Otherwise the IR token and all dashes
        // are stripped and "IR " is put back in front, so "IR 12-34" becomes "IR 1234", with the
        // cursor at 4 + 3 = 7, the end of the text.
        public synchronized void afterTextChanged(Editable s) {
            if (s.length() <= 33 && !mEditing) {
                // setText fires afterTextChanged again; the nested call sees this flag set and
                // does nothing.
                mEditing = true;
                String cleanString = s.toString().replaceAll("\\s*\\bIR\\b\\s*", "").replaceAll("[-]", "");
                StringBuilder theNumber = new StringBuilder(cleanString);
                String result = theNumber.toString();
                setText("IR " + result);
                setSelection(result.length() + 3);
            }
            mEditing = false;

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    TextWatcher CardWatcher = new TextWatcher() {
        private String current = "";
        boolean mEditing;

        // Strips dashes and regroups the digits in fours from the right. With 10 digits chop is 2
        // and dashes go in at 6 and then at 2, giving "12-3456-7890". A separator point of 0 is
        // skipped, so 16 digits give four full groups with no leading dash.
        public synchronized void afterTextChanged(Editable s) {
            if (!mEditing) {
                mEditing = true;
                String cleanString = s.toString().replaceAll("[-]", "");
                StringBuilder theNumber = new StringBuilder(cleanString);
                int lenOfStr = cleanString.length();
                int chop = lenOfStr / 4;
                int i = 1;
                while (i <= chop) {
                    int seperator = (lenOfStr - 4 * i);
                    if (seperator > 0) {
                        theNumber = theNumber.insert(seperator, '-');
                    }
                    i++;

                }
                String result = theNumber.toString();
                setText(result);
                setSelection(result.length());
            }
            // Cleared at the end of every call, including the nested one, so the next edit by the
            // user is formatted again.
            mEditing = false;

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public static String FONT_IRANSANS_MOBILE_NORMAL_TTF = "IRANSansMobile_Normal.ttf";

    /* Amount digits without the rial suffix, spaces and separators */
    public String getTextOnlyNumberInAmount() {
        // Plain literal replacement, not a regex: the rial word, every space and every comma are
        // removed, so "1,234,567" followed by the suffix comes back as "1234567".
        String rial=context.getString(R.string.rial);
        return this.getText().toString().replace(rial, "").replace(" ","").replace(",", "");
    }

    /* Amount digits without the samani suffix, spaces and separators */
    public String getTextOnlyNumberInSamani(){
        String Samani=context.getString(R.string.samani);
        // Same literal removal as the amount getter, using the samani word.
        return this.getText().toString().replace(Samani,"").replace(" ","").replace(",", "");
    }

    /* Sheba digits without the IR prefix, spaces and separators */
    public String getTextOnlyNumberInSheba() {
        // For "IR 1234" this returns "1234".
        return this.getText().toString().replace("IR", "").replace(" ", "").replace("-", "").replace(",", "");
    }


}
