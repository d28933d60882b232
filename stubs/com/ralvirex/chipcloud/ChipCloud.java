// Stand-in for com.ralvirex.chipcloud.ChipCloud (chip cloud library, not served), written from its
// callers: a wrapping row of text chips, indexed in the order they were added. A click selects or
// deselects a chip, recolours it and tells the ChipListener.
package com.ralvirex.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class ChipCloud extends FlexboxLayout {

    private int selectedColor = Color.DKGRAY;
    private int unselectedColor = Color.LTGRAY;
    private ChipListener chipListener;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void addChip(String label, boolean selected) {
        final float density = getResources().getDisplayMetrics().density;
        final TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        chip.setSelected(selected);
        chip.setOnClickListener(this::toggle);
        colour(chip);
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        addView(chip, params);
    }

    public void addChips(String[] labels) {
        for (String label : labels) {
            addChip(label, false);
        }
    }

    public void clearChips() {
        removeAllViews();
    }

    /**
     * False for an index that has no chip.
     */
    public boolean isSelected(int index) {
        return index >= 0 && index < getChildCount() && getChildAt(index).isSelected();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        colourAll();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        colourAll();
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    private void toggle(View chip) {
        chip.setSelected(!chip.isSelected());
        colour(chip);
        if (chipListener != null) {
            if (chip.isSelected()) {
                chipListener.chipSelected(indexOfChild(chip));
            } else {
                chipListener.chipDeselected(indexOfChild(chip));
            }
        }
    }

    private void colourAll() {
        for (int i = 0; i < getChildCount(); i++) {
            colour(getChildAt(i));
        }
    }

    private void colour(View chip) {
        final GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        background.setColor(chip.isSelected() ? selectedColor : unselectedColor);
        chip.setBackground(background);
    }
}
