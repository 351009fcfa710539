// Stand-in for FlycoDialog's widget.NormalDialog, written from the app's calls: the alert with its
// buttons side by side (left, middle, right) under the title and the content.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    /** Title left with a line under it. */
    public static final int STYLE_ONE = 0;
    /** Title and content centred, no title line. */
    public static final int STYLE_TWO = 1;

    private int style = STYLE_ONE;
    private View v_line_title, v_line_horizontal, v_line_vertical, v_line_vertical2;
    /**
     * The title line and divider colours are fixed in this stub, while FlycoDialog's NormalDialog
     * keeps these same defaults but lets the app change them with its titleLineColor and
     * dividerColor setters.
     */
    private final int titleLineColor = Color.parseColor("#61AEDC");
    private final int dividerColor = Color.parseColor("#DCDCDC");

    public NormalDialog(Context context) {
        super(context);
        titleTextColor = Color.parseColor("#61AEDC");
        titleTextSize_SP = 22f;
        contentTextColor = Color.parseColor("#383838");
        contentTextSize_SP = 17f;
        leftBtnTextColor = Color.parseColor("#8a000000");
        rightBtnTextColor = Color.parseColor("#8a000000");
        middleBtnTextColor = Color.parseColor("#8a000000");
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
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
        v_line_horizontal.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        ll_container.addView(v_line_horizontal);

        tv_btn_left.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
        ll_btns.addView(tv_btn_left);
        v_line_vertical = new View(context);
        v_line_vertical.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        ll_btns.addView(v_line_vertical);
        tv_btn_middle.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
        ll_btns.addView(tv_btn_middle);
        v_line_vertical2 = new View(context);
        v_line_vertical2.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        ll_btns.addView(v_line_vertical2);
        tv_btn_right.setLayoutParams(new LayoutParams(0, dp2px(45), 1));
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
            tv_title.setPadding(dp2px(15), dp2px(5), 0, dp2px(5));
            tv_content.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            tv_content.setMinHeight(dp2px(68));
            tv_content.setGravity(contentGravity);
        } else {
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setPadding(0, dp2px(15), 0, 0);
            tv_content.setPadding(dp2px(15), dp2px(7), dp2px(15), dp2px(20));
            tv_content.setMinHeight(dp2px(56));
            tv_content.setGravity(Gravity.CENTER);
        }
        tv_title.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        v_line_title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(1)));
        v_line_title.setBackgroundColor(titleLineColor);
        v_line_title.setVisibility(isTitleShow && style == STYLE_ONE ? View.VISIBLE : View.GONE);

        v_line_horizontal.setBackgroundColor(dividerColor);
        v_line_vertical.setBackgroundColor(dividerColor);
        v_line_vertical2.setBackgroundColor(dividerColor);

        // One button keeps the middle one; two keep left and right.
        tv_btn_left.setVisibility(btnNum == 1 ? View.GONE : View.VISIBLE);
        tv_btn_right.setVisibility(btnNum == 1 ? View.GONE : View.VISIBLE);
        tv_btn_middle.setVisibility(btnNum == 2 ? View.GONE : View.VISIBLE);
        v_line_vertical.setVisibility(btnNum == 3 ? View.VISIBLE : View.GONE);
        v_line_vertical2.setVisibility(btnNum == 1 ? View.GONE : View.VISIBLE);

        float radius = dp2px(cornerRadius_DP);
        ll_container.setBackground(CornerUtils.cornerDrawable(bgColor, radius));
        tv_btn_left.setBackground(CornerUtils.btnSelector(radius, bgColor, btnPressColor, 0));
        tv_btn_right.setBackground(CornerUtils.btnSelector(radius, bgColor, btnPressColor, 1));
        tv_btn_middle.setBackground(CornerUtils.btnSelector(btnNum == 1 ? radius : 0, bgColor, btnPressColor, -1));
    }
}
