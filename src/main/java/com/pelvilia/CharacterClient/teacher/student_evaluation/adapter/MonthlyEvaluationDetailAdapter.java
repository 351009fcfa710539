/*
 * Binds evaluation detail rows that pair a label with an editable score field, and keeps a
 * separate total-score TextView in step as scores are typed. Each bind sets the field's input type
 * from the row's verify rule and removes the watcher left on a recycled field. It then attaches a
 * new watcher that caps the typed value at the rule's max, writes it back into the row and re-sums
 * all rows. setTvTotalScore must be called before the first edit, because the watcher writes to
 * that view.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.NumberUtil;

import java.util.List;
import java.util.Locale;

public class MonthlyEvaluationDetailAdapter extends BaseQuickAdapter<MonthlyEvaluationDetailEntity.ItemsBean, BaseViewHolder> {
    public static final String TAG = "MonthlyEvaluationDetailAdapter";
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;
    private TextView tvTotalScore;

    public MonthlyEvaluationDetailAdapter(@Nullable List<MonthlyEvaluationDetailEntity.ItemsBean> data) {
        super(R.layout.item_monthly_evaluation_detail, data);
    }

    public void setTvTotalScore(TextView tvTotalScore) {
        this.tvTotalScore = tvTotalScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyEvaluationDetailEntity.ItemsBean item) {
        if (item.type == TYPE_TITLE) {
            helper.setVisible(R.id.iv_tip, false);
        } else {
            helper.setVisible(R.id.iv_tip, true);
        }
        EditText etScore = helper.getView(R.id.et_score);
        verify(etScore, item);
        // Clicks on the tip icon go to the adapter's child click listener, not to the row click.
        helper.setText(R.id.tv_title, item.lable)
                .setVisible(R.id.layout_score, item.haveScore)
                .addOnClickListener(R.id.iv_tip);
    }

    private void verify(EditText editText, MonthlyEvaluationDetailEntity.ItemsBean item) {
        if (item.verify != null) {
            // The type is lower-cased before comparing, so "INT" or "Int" also gives a number
            // keypad. A missing verify rule, an empty type or any other type falls back to plain
            // text.
            String type = item.verify.type == null ? null : item.verify.type.toLowerCase();
            if (TextUtils.isEmpty(type)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                if ("int".equals(type)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The field's tag holds the watcher from its last bind. Removing it first stops the
        // setText below from firing that watcher and writing this row's value into the row that
        // was bound before.
        Object tag = editText.getTag();
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
        editText.setEnabled(!item.readonly);
        editText.setHint(item.placeholder);
        editText.setText(item.value);

        TextWatcher textWatcher = new TextWatcher() {
            String oldText;
            String newText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself while it may rewrite the text, so its own setText
                // does not re-enter onTextChanged. It reattaches at the end.
                editText.removeTextChangedListener(this);
                oldText = editText.getText().toString().trim();
                newText = oldText;
                int value = NumberUtil.getInt(oldText);
                // With no verify rule, max stays 0, so any positive entry is cut to "0". With max
                // "10", typing "15" replaces the text with "10" and puts the cursor after it.
                int max = 0;
                if (item.verify != null) {
                    max = NumberUtil.getInt(item.verify.max);
                }
                if (value > max) {
                    newText = max + "";
                    editText.setText(newText);
                    editText.setSelection(newText.length());
                }
                item.value = newText;
                // The total is rebuilt from every row's stored value, not just this field, so rows
                // that were never edited still count. Scores of 7 and 10 show as "17.0".
                float total = 0;
                List<MonthlyEvaluationDetailEntity.ItemsBean> data = MonthlyEvaluationDetailAdapter.this.getData();
                for (MonthlyEvaluationDetailEntity.ItemsBean temp : data) {
                    total += NumberUtil.getInt(temp.value);
                }
                tvTotalScore.setText(String.format(Locale.CHINA, "%.1f", total));
                editText.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }
}
