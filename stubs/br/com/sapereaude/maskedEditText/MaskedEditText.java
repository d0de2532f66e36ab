// Stand-in for br.com.sapereaude.maskedEditText.MaskedEditText of the MaskedEditText library
// (egslava, JitPack only): an EditText that formats typed characters into a mask ("###-###" style;
// '#' is a place for one character) and gives back the typed characters alone with getRawText().
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText implements TextWatcher {

    private String mask;
    private char charRepresentation = '#';
    private boolean editing;

    public MaskedEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    public void setMask(String mask) {
        this.mask = mask;
        reformat();
    }

    public String getMask() {
        return mask;
    }

    public void setCharRepresentation(char charRepresentation) {
        this.charRepresentation = charRepresentation;
        reformat();
    }

    public char getCharRepresentation() {
        return charRepresentation;
    }

    /** The characters the user typed, without the mask's literal characters. */
    public String getRawText() {
        CharSequence text = getText();
        String shown = text == null ? "" : text.toString();
        if (mask == null || mask.isEmpty()) return shown;
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            if (i >= mask.length() || mask.charAt(i) == charRepresentation) raw.append(shown.charAt(i));
        }
        return raw.toString();
    }

    private void reformat() {
        if (mask == null || mask.isEmpty() || editing) return;
        CharSequence text = getText();
        if (text == null) return;
        // Raw characters: those at mask places, plus anything typed beyond the literals.
        StringBuilder raw = new StringBuilder();
        String shown = text.toString();
        for (int i = 0; i < shown.length(); i++) {
            char c = shown.charAt(i);
            boolean literal = i < mask.length() && mask.charAt(i) != charRepresentation && mask.charAt(i) == c;
            if (!literal) raw.append(c);
        }
        StringBuilder formatted = new StringBuilder();
        int r = 0;
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            if (mask.charAt(i) == charRepresentation) formatted.append(raw.charAt(r++));
            else formatted.append(mask.charAt(i));
        }
        if (!formatted.toString().equals(shown)) {
            editing = true;
            setText(formatted);
            setSelection(formatted.length());
            editing = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        reformat();
    }
}
