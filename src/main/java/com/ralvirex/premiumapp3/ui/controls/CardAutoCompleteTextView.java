package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.ralvirex.premiumapp3.R;
import com.google.android.material.card.MaterialCardView;

/**
 * An auto-complete field that sits in a MaterialCardView, like the field of CardViewEditText: the
 * card's stroke shows focus and error state. Without a card parent it is a plain auto-complete
 * field.
 */
public class CardAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private int activeColour;
    private int errorColour;

    public CardAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public CardAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        activeColour = ContextCompat.getColor(getContext(), R.color.custom_edit_text_active);
        errorColour = ContextCompat.getColor(getContext(), R.color.red);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateStroke();
    }

    // setError(CharSequence) and the clearing on typing both come through here; null clears.
    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        updateStroke();
    }

    // Colour 0 is fully transparent, so an unfocused field without error shows no stroke.
    private void updateStroke() {
        if (getParent() instanceof MaterialCardView) {
            ((MaterialCardView) getParent()).setStrokeColor(getError() != null ? errorColour : isFocused() ? activeColour : 0);
        }
    }
}
