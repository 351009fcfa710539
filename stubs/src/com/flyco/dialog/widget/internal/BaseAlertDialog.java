// Stand-in for FlycoDialog's widget.internal.BaseAlertDialog, written from the app's calls: an
// alert with a title, a content text and up to three buttons (left, middle, right). The
// constructor only creates the views; the subclass's onCreateView places them, and
// setUiBeforShow puts the texts, colours, sizes and click listeners on them. A button with no
// listener closes the dialog.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected LinearLayout ll_container;

    protected TextView tv_title;
    private String title = "温馨提示";
    protected int titleTextColor;
    protected float titleTextSize_SP;
    protected boolean isTitleShow = true;

    protected TextView tv_content;
    private String content;
    protected int contentGravity = Gravity.CENTER_VERTICAL;
    protected int contentTextColor;
    protected float contentTextSize_SP;

    protected LinearLayout ll_btns;
    protected TextView tv_btn_left;
    protected TextView tv_btn_right;
    protected TextView tv_btn_middle;
    /** How many buttons show: 1 (middle only), 2 (left and right) or 3. */
    protected int btnNum = 2;
    private String btnLeftText = "取消";
    private String btnRightText = "确定";
    private String btnMiddleText = "继续";
    protected int leftBtnTextColor;
    protected int rightBtnTextColor;
    protected int middleBtnTextColor;
    private float btnTextSize_SP = 15f;
    protected int btnPressColor = Color.parseColor("#E3E3E3");

    protected float cornerRadius_DP = 3;
    protected int bgColor = Color.parseColor("#ffffff");

    private OnBtnClickL onBtnLeftClickL;
    private OnBtnClickL onBtnRightClickL;
    private OnBtnClickL onBtnMiddleClickL;

    public BaseAlertDialog(Context context) {
        super(context);
        ll_container = new LinearLayout(context);
        ll_container.setOrientation(LinearLayout.VERTICAL);

        tv_title = new TextView(context);
        tv_content = new TextView(context);

        ll_btns = new LinearLayout(context);
        ll_btns.setOrientation(LinearLayout.HORIZONTAL);
        tv_btn_left = newButton(context);
        tv_btn_right = newButton(context);
        tv_btn_middle = newButton(context);
    }

    private static TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    @Override
    public void setUiBeforShow() {
        tv_title.setText(title);
        tv_title.setTextColor(titleTextColor);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize_SP);

        tv_content.setText(content);
        tv_content.setTextColor(contentTextColor);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize_SP);

        styleButton(tv_btn_left, btnLeftText, leftBtnTextColor);
        styleButton(tv_btn_right, btnRightText, rightBtnTextColor);
        styleButton(tv_btn_middle, btnMiddleText, middleBtnTextColor);

        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onBtnLeftClickL);
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onBtnRightClickL);
            }
        });
        tv_btn_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(onBtnMiddleClickL);
            }
        });
    }

    private void styleButton(TextView button, String text, int color) {
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSize_SP);
    }

    private void click(OnBtnClickL listener) {
        if (listener != null) {
            listener.onBtnClick();
        } else {
            dismiss();
        }
    }

    public T content(String content) {
        this.content = content;
        return (T) this;
    }

    public T contentTextSize(float contentTextSize_SP) {
        this.contentTextSize_SP = contentTextSize_SP;
        return (T) this;
    }

    public T titleTextSize(float titleTextSize_SP) {
        this.titleTextSize_SP = titleTextSize_SP;
        return (T) this;
    }

    /**
     * Any count is stored here, and setUiBeforShow then shows buttons as if it were 3 unless it is
     * 1 or 2; FlycoDialog throws IllegalStateException for a count outside 1 to 3.
     */
    public T btnNum(int btnNum) {
        this.btnNum = btnNum;
        return (T) this;
    }

    /** One text: the middle button; two: left, right; three: left, right, middle. */
    public T btnText(String... texts) {
        // Zero or more than three texts change nothing in this stub; FlycoDialog throws
        // IllegalStateException instead.
        if (texts.length == 1) {
            btnMiddleText = texts[0];
        } else if (texts.length == 2) {
            btnLeftText = texts[0];
            btnRightText = texts[1];
        } else if (texts.length == 3) {
            btnLeftText = texts[0];
            btnRightText = texts[1];
            btnMiddleText = texts[2];
        }
        return (T) this;
    }

    /** Colours in the same order as btnText. */
    public T btnTextColor(int... colors) {
        // Zero or more than three colours are ignored here, unlike FlycoDialog, which throws
        // IllegalStateException.
        if (colors.length == 1) {
            middleBtnTextColor = colors[0];
        } else if (colors.length == 2) {
            leftBtnTextColor = colors[0];
            rightBtnTextColor = colors[1];
        } else if (colors.length == 3) {
            leftBtnTextColor = colors[0];
            rightBtnTextColor = colors[1];
            middleBtnTextColor = colors[2];
        }
        return (T) this;
    }

    /** Listeners in the same order as btnText. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Zero or more than three listeners are ignored here, unlike FlycoDialog, which throws
        // IllegalStateException.
        if (listeners.length == 1) {
            onBtnMiddleClickL = listeners[0];
        } else if (listeners.length == 2) {
            onBtnLeftClickL = listeners[0];
            onBtnRightClickL = listeners[1];
        } else if (listeners.length == 3) {
            onBtnLeftClickL = listeners[0];
            onBtnRightClickL = listeners[1];
            onBtnMiddleClickL = listeners[2];
        }
    }
}
