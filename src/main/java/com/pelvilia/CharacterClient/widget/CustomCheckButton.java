/*
 * Builds two equally weighted text tabs in a horizontal row and colours them in
 * setSelectedPosition. The selected tab gets the main colour as background with white text, and
 * the other tab the reverse. A tap re-colours first and then notifies the listener, even when the
 * tapped tab was already selected. The constructor selects tab 0 without notifying.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * Two tabs side by side; the selected one is filled with the main colour. A tap selects a tab and
 * tells the listener.
 */
public class CustomCheckButton extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private final TextView[] tabs = new TextView[2];
    private OnSelectedListener onSelectedListener;

    public CustomCheckButton(Context context) {
        this(context, null);
    }

    public CustomCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            // Vertical padding is 20 raw pixels, not scaled by density.
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly between the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        setSelectedPosition(0);
    }

    public void setTabTitle(String left, String right) {
        tabs[0].setText(left);
        tabs[1].setText(right);
    }

    public void setSelectedPosition(int position) {
        int main = ContextCompat.getColor(getContext(), R.color.main_tone);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        // A position outside 0 and 1 leaves both tabs unselected and white.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setBackgroundColor(i == position ? main : white);
            tabs[i].setTextColor(i == position ? white : main);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }
}
