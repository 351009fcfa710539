/*
 * Builds an editable form list from InputEntity rows, choosing a row layout from each entity's
 * inputType string. Each row binds a label, a value and an editor that writes changes straight
 * back into the entity's value field. Text and textarea rows go through setTextChangedListener,
 * which swaps a per-EditText watcher kept in the view's tag. Date rows open a day picker, and
 * select rows fill a Spinner from the entity's options. The canEdit flag, fixed at construction,
 * enables or disables every editor, so edited values end up in the same entity objects the list
 * holds.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.OptionsEntity;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {

    /**
     * View type codes returned by the delegate below; the constructor pairs each one with a row
     * layout.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;
    /**
     * Set once and passed to setEnabled on every bind, so a read-only adapter still shows values
     * but ignores clicks and typing.
     */
    private final boolean canEdit;
    private Context context;

    /**
     * Shared by all date rows; the picked result comes back through the listener passed in
     * convert.
     */
    TimeUtil timeUtil = new TimeUtil();
    /**
     * Fixed pattern for dates, used both for what is shown and for what is stored in item.value: a
     * four-digit year, month and day joined by hyphens.
     */
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public EditAdapter(@Nullable List<InputEntity> data, Context context, boolean canEdit) {
        super(data);
        this.context = context;
        this.canEdit = canEdit;
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity entity) {
                //根据你的实体类来判断布局类型
                if ("text".equals(entity.inputType)) {
                    return ITEMTYPE_TEXT;
                } else if ("date".equals(entity.inputType)) {
                    return ITEMTYPE_DATE;
                } else if ("select".equals(entity.inputType) || "combox".equals(entity.inputType) || "radio".equals(entity.inputType)) {
                    return ITEMTYPE_SELECT;
                } else if ("textarea".equals(entity.inputType)) {
                    return ITEMTYPE_TEXTAREA;
                } else if ("title".equals(entity.inputType)) {
                    return ITEMTYPE_TITLE;
                } else if ("imageList".equals(entity.inputType)) {
                    return ITEMTYPE_IMAGE;
                } else return ITEMTYPE_TEXT;
            }
        });

        //绑定布局类型对应的item 布局
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimage);
    }


    /**
     * Binds one row by its view type. Rows are recycled, so each branch resets the listeners it
     * uses; otherwise a listener from an earlier item would keep writing into that item's value.
     */
    @Override
    protected void convert(BaseViewHolder helper, InputEntity item) {
        String value = item.value;
        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT:
                TextView tvtitle = helper.getView(R.id.tv_title);
                EditText et_content = helper.getView(R.id.et_content);
                tvtitle.setText(item.label);
                // Uses the entity's placeholder when it has one, else a generic prompt.
                if (!TextUtils.isEmpty(item.placeholder)) {
                    et_content.setHint(item.placeholder);
                } else {
                    et_content.setHint("点击填写");
                }
                setTextChangedListener(et_content, item);
                break;
            // No hint is set here, so textarea rows keep whatever the layout defines.
            case ITEMTYPE_TEXTAREA:
                TextView tvtitle1 = helper.getView(R.id.tv_title);
                EditText et_content1 = helper.getView(R.id.et_content);
                tvtitle1.setText(item.label);
                setTextChangedListener(et_content1, item);
                break;
            case ITEMTYPE_DATE:
                TextView tvtitle2 = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                tvtitle2.setText(item.label);
                tvContent.setText(value);
                // A disabled view does not deliver clicks, so the picker below can only open when
                // canEdit is true.
                tvContent.setEnabled(canEdit);

                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures this bind's item and view; the picked date is
                        // formatted with baseformat and written to both, so the display and the
                        // stored value share one pattern.
                        timeUtil.pickYearMonthDay(context, tvContent, baseformat, false, new TimeUtil.onDateSelectListener() {
                            @Override
                            public void onTimeSelect(View v, Date date) {
                                String time = baseformat.format(date);
                                tvContent.setText(time);
                                item.value = time;
                            }
                        });
                    }
                });
                break;
            case ITEMTYPE_TITLE:
                TextView tvtitle22 = helper.getView(R.id.tv_title);
                tvtitle22.setText(item.label);
                break;
            case ITEMTYPE_SELECT:
                TextView tvtitle23 = helper.getView(R.id.tv_title);
                Spinner spinner = helper.getView(R.id.spinner);
                tvtitle23.setText(item.label);
                spinner.setEnabled(canEdit);
                final List<OptionsEntity> options = item.options;
                // Names are built in option order, so a spinner position indexes the same entry in
                // options.
                List<String> optionnames = new ArrayList<>();
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        optionnames.add(options.get(i).optionDesc);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.textview, optionnames) {
                        @Override
                        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                            if (convertView == null) {
                                // Inflates only when no recycled view is passed; the open dropdown
                                // uses a centered text layout while the closed spinner uses
                                // R.layout.textview.
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView textView = convertView.findViewById(R.id.tv);
                            textView.setText(getItem(position));
                            return convertView;
                        }
                    };
                    spinner.setAdapter(adapter);
                    //设置默认值
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    // Attached after setSelection; a Spinner can also report its current selection
                    // once laid out, so item.value may take the shown option's id even without a
                    // touch, including the first option when no id matched.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            item.value = options.get(position).optionId;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // Without options the listener is cleared first, so a recycled spinner stops
                    // writing into the item it showed before; then the spinner is emptied.
                    spinner.setOnItemSelectedListener(null);
                    spinner.setAdapter(null);
                }
                break;

            // Image rows have no case of their own and land here, showing only the label.
            default:
                TextView tvtitle3 = helper.getView(R.id.tv_title);
                tvtitle3.setText(item.label);
                break;
        }
    }

    /**
     * Order matters: the old watcher, found through the view tag, is removed before setText, so
     * loading this item's text doesn't overwrite the previous item's value; the new watcher is
     * added only after the text is set, so it sees just user edits.
     */
    private void setTextChangedListener(EditText et_content, InputEntity item) {
        //移除原有的监听
        if (et_content.getTag() instanceof MyWatcher) {
            et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
            Log.e("removeTextChanged", "removeTextChangedListener");
        }
        //设置文本
        et_content.setText(item.value);
        //是否能够编辑
        et_content.setEnabled(canEdit);
        //根据校验类型设置输入类型
        if (item.verify != null && "int".equals(item.verify.type)) {
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //保存新的监听
        MyWatcher myWatcher = new MyWatcher(et_content, item);
        et_content.addTextChangedListener(myWatcher);
        // The tag is how the next bind of this same EditText finds and removes this watcher.
        et_content.setTag(myWatcher);
    }

    /**
     * Tied to one EditText and one entity: it copies every change into item.value and, for "int"
     * rows, caps the number at verify.max.
     */
    private class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText etStuname, InputEntity item) {
            this.etStuname = etStuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            item.value = editable.toString();
            Log.e("afterTextChanged", editable.toString());
            if (!TextUtils.isEmpty(editable.toString()) && item.verify != null) {
                if ("int".equals(item.verify.type)) {
                    // BigInteger compares numbers of any length without overflow. Example: max
                    // "100", typed "150": 150 > 100, so a toast shows, the field resets to "100"
                    // and value becomes "100"; setText re-enters this method with "100", which is
                    // not greater, so it stops there. Empty text skips the check.
                    if (new BigInteger(editable.toString()).compareTo(new BigInteger(item.verify.max)) > 0) {
                        ToastUtil.showToast("最大允许输入" + item.verify.max);
                        etStuname.setText(item.verify.max);
                        item.value = item.verify.max;
                    }
                }
            }
            Log.e("afterTextChanged", editable.toString());
        }
    }
}
