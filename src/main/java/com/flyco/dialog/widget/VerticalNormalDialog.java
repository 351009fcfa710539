/*
 * Builds an alert dialog whose title, content and buttons sit in one column, with up to three
 * buttons also stacked vertically instead of side by side. onCreateView only creates the views and
 * fixes their order. setUiBeforShow then applies padding, colors, visibility and rounded
 * backgrounds from the current field values, so the style, line and divider setters only take
 * effect if they are called before that step runs. Each setter returns this so it can be chained
 * with the base dialog's builder calls.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class VerticalNormalDialog extends BaseAlertDialog<VerticalNormalDialog> {

    /**
     * Separators created in onCreateView and styled in setUiBeforShow. v_line_vertical sits
     * between the left and middle buttons and v_line_vertical2 between the middle and right ones.
     * All of them are full-width horizontal strips.
     */
    private View v_line_title, v_line_vertical, v_line_vertical2, v_line_horizontal;

    private int titleLineColor = Color.parseColor("#61AEDC");
    /**
     * Kept in dp and converted with dp2px each time setUiBeforShow runs.
     */
    private float titleLineHeight_DP = 1;

    private int dividerColor = Color.parseColor("#ffdcdcdc");

    public VerticalNormalDialog(Context context) {
        super(context);
        // Assigned after super(context), so these replace any value the base constructor gave the
        // same fields.
        titleTextColor = Color.parseColor("#61AEDC");
        titleTextSize_SP = 16;

        contentTextColor = Color.parseColor("#383838");
        contentTextSize_SP = 14;

        leftBtnTextColor = Color.parseColor("#8a000000");
        rightBtnTextColor = Color.parseColor("#8a000000");
        middleBtnTextColor = Color.parseColor("#8a000000");
    }

    @Override
    public View onCreateView() {


        tv_title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ll_container.addView(tv_title);

        v_line_title = new View(context);
        ll_container.addView(v_line_title);

        tv_content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ll_container.addView(tv_content);

        v_line_horizontal = new View(context);
        // The height is a raw 1 pixel, not dp, so the divider stays one physical pixel thick at
        // every screen density.
        v_line_horizontal.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ll_container.addView(v_line_horizontal);


        tv_btn_left.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(45)));
        // Switching the button row to VERTICAL is what stacks the three 45dp buttons on top of
        // each other, each at full width.
        ll_btns.setOrientation(LinearLayout.VERTICAL);
        ll_btns.addView(tv_btn_left);

        v_line_vertical = new View(context);
        v_line_vertical.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ll_btns.addView(v_line_vertical);

        tv_btn_middle.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(45)));
        ll_btns.addView(tv_btn_middle);

        v_line_vertical2 = new View(context);
        v_line_vertical2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ll_btns.addView(v_line_vertical2);

        tv_btn_right.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(45)));
        ll_btns.addView(tv_btn_right);

        ll_container.addView(ll_btns);
        return ll_container;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        if (style == STYLE_ONE) {
            tv_title.setMinHeight(dp2px(48));
            tv_title.setGravity(Gravity.CENTER_VERTICAL);
            tv_title.setPadding(dp2px(15), dp2px(5), dp2px(0), dp2px(5));
            // Only STYLE_ONE sets the title's visibility here; in STYLE_TWO this method leaves it
            // unchanged.
            tv_title.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        } else if (style == STYLE_TWO) {
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setPadding(dp2px(0), dp2px(15), dp2px(0), dp2px(0));

        }


        v_line_title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(titleLineHeight_DP)));
        v_line_title.setBackgroundColor(titleLineColor);
        // The underline shows only for a visible title in STYLE_ONE; STYLE_TWO never draws it.
        v_line_title.setVisibility(isTitleShow && style == STYLE_ONE ? View.VISIBLE : View.GONE);

        if (style == STYLE_ONE) {
            tv_content.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            tv_content.setMinHeight(dp2px(68));

            tv_content.setGravity(contentGravity);
        } else if (style == STYLE_TWO) {
            tv_content.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(20));
            tv_content.setMinHeight(dp2px(56));

            tv_content.setGravity(Gravity.CENTER);
        }

        v_line_horizontal.setBackgroundColor(dividerColor);
        v_line_vertical.setBackgroundColor(dividerColor);
        v_line_vertical2.setBackgroundColor(dividerColor);


        // With btnNum 1, only the middle button remains and no separators. With 2, the left and
        // right buttons stay, separated by v_line_vertical2. Any other value leaves all three
        // buttons and both separators visible.
        if (btnNum == 1) {
            tv_btn_left.setVisibility(View.GONE);
            tv_btn_right.setVisibility(View.GONE);

            v_line_vertical.setVisibility(View.GONE);
            v_line_vertical2.setVisibility(View.GONE);
        } else if (btnNum == 2) {
            tv_btn_middle.setVisibility(View.GONE);
            v_line_vertical.setVisibility(View.GONE);
        }

        float cornerRadius = dp2px(cornerRadius_DP);
        ll_container.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, cornerRadius));
        tv_btn_left.setBackgroundDrawable(CornerUtils.btnSelector(cornerRadius, bgColor, btnPressColor, 0));
        tv_btn_right.setBackgroundDrawable(CornerUtils.btnSelector(cornerRadius, bgColor, btnPressColor, 1));
        // The middle button gets rounded corners only when it is the only button. Otherwise it is
        // drawn square between its neighbours.
        tv_btn_middle.setBackgroundDrawable(CornerUtils.btnSelector(btnNum == 1 ? cornerRadius : 0, bgColor, btnPressColor, -1));
    }

    /**
     * Read only in setUiBeforShow, so changing it after that has run does not restyle the dialog.
     * A value other than STYLE_ONE or STYLE_TWO skips both padding branches.
     */
    private int style = STYLE_ONE;
    public VerticalNormalDialog style(int style){
        this.style = style;
        return this;
    }

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    public VerticalNormalDialog titleLineColor(int titleLineColor) {
        this.titleLineColor = titleLineColor;
        return this;
    }

    public VerticalNormalDialog titleLineHeight(float titleLineHeight_DP) {
        this.titleLineHeight_DP = titleLineHeight_DP;
        return this;
    }

    public VerticalNormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }
}
