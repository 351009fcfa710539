/*
 * Edits one feedback text and posts it to the server. The caller's static startActivity puts a
 * flow id and the existing text into the intent, and init reads them back. initViews fills the
 * editor and shows the save icon only when there is text, and a text watcher keeps that rule as
 * the user types. Tapping the save icon posts the current text with the user's flow and the
 * entry's flow; on success the screen returns result code 2 so the caller can reload. The back
 * icon and the back key both go to showConfirmDialog instead of closing directly.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AddFeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    /**
     * Flow id of the entry being edited. FeedBackActivity passes an empty string for a new entry
     * and the entry's trainingOpinionFlow when editing.
     */
    private String traingFlows;
    /**
     * Text already on the entry, or empty for a new one; it is used only to fill the editor at
     * start.
     */
    private String fankui;

    /**
     * Starts this screen for a result, so the caller's onActivityResult sees the code 2 set after
     * a save. The keys "traingFlow" and "fankui" must match the ones read in init.
     */
    public static void startActivity(Activity activity, String traingFlow, String fankui, int REQUEST_CODE) {
        Intent intent = new Intent(activity, AddFeedbackActivity.class);
        intent.putExtra("traingFlow", traingFlow);
        intent.putExtra("fankui", fankui);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfeedback;
    }

    @Override
    protected void init() {
        // getStringExtra gives null when the key is missing; TextUtils.isEmpty below treats that
        // null as empty.
        traingFlows = getIntent().getStringExtra("traingFlow");
        fankui = getIntent().getStringExtra("fankui");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        etFeedback.setText(fankui);
        EtUtil.setEtSelection(etFeedback);
        tvTitle.setText(R.string.feedback);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        // Same rule as the watcher: with nothing to save there is no save icon. For example, a new
        // entry opened with "" starts with the icon hidden.
        if (TextUtils.isEmpty(fankui)) {
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field hides the save icon again and
                // typing one character brings it back.
                if (TextUtils.isEmpty(s.toString())) {
                    ivRightIcon.setVisibility(View.GONE);
                } else {
                    ivRightIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon shares its exit path with onBackPressed.
                showConfirmDialog();
                break;
            case R.id.iv_right_icon:
                final String etStr = EtUtil.getETStr(etFeedback);
                // The request is tagged with this activity, so OkGo can find it by that tag.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveOpinions").tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("opinionUserContent", etStr)
                        .params("trainingOpinionFlow", traingFlows)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("保存成功");
                                // Code 2 is the value FeedBackActivity checks before refreshing
                                // its list. finish follows, so the caller receives the result
                                // straight away.
                                setResult(2);
                                finish();
                            }
                        });
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would just finish, with the same dialog as
        // the back icon.
        showConfirmDialog();
    }
}
