/*
 * Builds an editable form for one training record from server-supplied input rows and saves it
 * back. With no dataFlow it loads a blank form from /inputList and later saves it as new through
 * /addData. With a dataFlow it loads the record from /viewData and later saves it through
 * /modData. In both cases the server's values are merged into the inputs by inputId before the
 * adapter shows them. On the save icon, checkData copies each row's value into params and checks
 * required rows before submit posts; image rows are edited in AddCaseActivity and the result is
 * written back in onActivityResult.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.ValueEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EditAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseRecyclerViewActivity {
    private String dataType;
    private String deptFlow;
    private String cataFlow;
    /**
     * The "" default is overwritten in init by the intent extra, which may be null; every later
     * check uses TextUtils.isEmpty, so null and "" both mean add mode.
     */
    private String dataFlow = "";
    private boolean canEdit;
    private Gson gson = new Gson();
    /**
     * Images last chosen for an imageList row; submit serializes them with Gson into the "json"
     * parameter, or sends "" when none were chosen.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * Filled by checkData with inputId to value pairs and sent whole with the save request; it is
     * not cleared between attempts, so a key written earlier keeps its old value until a later
     * pass reaches that row again.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Set only in onItemClick and read by onActivityResult to push returned images back into the
     * imageList rows.
     */
    private List<InputEntity> dataList;
    private String title;

    /**
     * Pass an empty or null dataFlow to create a new record, or an existing one to load and modify
     * it; canEdit decides whether the save icon shows and is handed to the adapter.
     */
    public static void startActivity(Activity activity, String deptFlow, String dataType, String cataFlow, String dataFlow, boolean canEdit, String title) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("dataFlow", dataFlow);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        dataType = getIntent().getStringExtra("dataType");
        deptFlow = getIntent().getStringExtra("deptFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        dataFlow = getIntent().getStringExtra("dataFlow");
        title = getIntent().getStringExtra("title");
        // Defaults to true when the caller did not supply the extra.
        canEdit = getIntent().getBooleanExtra("canEdit", true);

    }


    @Override
    protected void initViews() {
        super.initViews();
        // An explicit title wins; otherwise the title is picked from dataType, and a dataType
        // matching none of the five cases leaves tvTitle as it was.
        if (TextUtils.isEmpty(title)) {
            if ("disease".equals(dataType)) {
                tvTitle.setText(R.string.disease);
            }
            if ("operation".equals(dataType)) {
                tvTitle.setText(R.string.operation);
            }
            if ("skill".equals(dataType)) {
                tvTitle.setText(R.string.skill);
            }
            if ("mr".equals(dataType)) {
                tvTitle.setText(R.string.illnesscase);
            }
            if ("activity".equals(dataType)) {
                tvTitle.setText(R.string.activity);
            }
        } else {
            tvTitle.setText(title);
        }
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the RecycleViewCallBack fills it with the list returned from
        // getSuccessList.
        return new EditAdapter(null, this, canEdit);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout srl, BaseQuickAdapter mAdapter) {
        // The endpoint choice mirrors submit: empty dataFlow loads a blank /inputList form,
        // otherwise /viewData loads the stored record with dataFlow added.
        if (TextUtils.isEmpty(dataFlow)) {
            OkGo.<EditEntity>get(HttpConfig.BASEURL + "/inputList")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .execute(new RecycleViewCallBack<EditEntity>(srl, mAdapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            // Each stored value is copied onto every input with the same inputId,
                            // e.g. inputs [a, b] and values [(a,"x")] leave a.value "x" and b
                            // untouched; when values is null the inputs are returned unmerged.
                            List<InputEntity> inputs = response.body().inputs;
                            List<ValueEntity> values = response.body().values;
                            if (values != null) {
                                for (ValueEntity value : values) {
                                    for (InputEntity input : inputs) {
                                        if (value.inputId.equals(input.inputId)) {
                                            input.value = value.value;
                                        }
                                    }
                                }
                            }
                            // The save icon is configured only after a successful load, so a form
                            // that failed to load cannot be submitted.
                            initSubmitIcon();
                            return inputs;
                        }

                        @Override
                        public void onError(Response<EditEntity> response) {
                            super.onError(response);
                            // Hides the save icon so a failed load leaves nothing to save.
                            ivRightIcon.setVisibility(View.GONE);
                        }
                    });
        } else {
            OkGo.<EditEntity>get(HttpConfig.BASEURL + "/viewData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .params("dataFlow", dataFlow)
                    .execute(new RecycleViewCallBack<EditEntity>(srl, mAdapter, pageIndex, this) {
                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {
                            // Same merge as the /inputList branch, applied to the stored record's
                            // values.
                            List<InputEntity> inputs = response.body().inputs;
                            List<ValueEntity> values = response.body().values;
                            if (values != null) {
                                for (ValueEntity value : values) {
                                    for (InputEntity input : inputs) {
                                        if (value.inputId.equals(input.inputId)) {
                                            input.value = value.value;
                                        }
                                    }
                                }
                            }
                            initSubmitIcon();
                            return inputs;
                        }

                        @Override
                        public void onError(Response<EditEntity> response) {
                            super.onError(response);
                            // Hides the save icon on a failed load, as in the other branch.
                            ivRightIcon.setVisibility(View.GONE);

                        }
                    });
        }


    }


    @Override
    protected boolean canRefresh() {
        // Pull-to-refresh is off, so the form is loaded once and edits in the adapter are not
        // wiped by a reload.
        return false;
    }

    private void initSubmitIcon() {

        // INVISIBLE keeps the icon's layout space for read-only forms while making it unclickable.
        ivRightIcon.setVisibility(canEdit?View.VISIBLE:View.INVISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first because it also fills params; submit relies on those
                // entries.
                if (checkData()) {
                    submit();
                }

            }
        });
    }

    private void submit() {
        String json = "";
        if (images != null) {
            json = gson.toJson(images);
        }
        // Same add/modify split as requestData: only the modify call sends dataFlow.
        if (TextUtils.isEmpty(dataFlow)) {
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/addData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("cataFlow", cataFlow)
                    .params("json", json)
                    .params(params)
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            // An add carries no row data in its event; listeners only learn that a
                            // record was added.
                            EditEvent editEvent = new EditEvent(null, "ADD");
                            EventBus.getDefault().post(editEvent);
                            finish();
                        }
                    });
        } else {
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/modData")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("dataType", dataType)
                    .params("dataFlow", dataFlow)
                    .params("cataFlow", cataFlow)
                    .params("json", json)
                    .params(params)
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            // A modify event carries the adapter's current rows so listeners can
                            // update the edited record without refetching.
                            List data = getAdapter().getData();
                            EditEvent editEvent = new EditEvent(data, "MOD");
                            EventBus.getDefault().post(editEvent);
                            ToastUtil.showToast("保存成功");
                            finish();
                        }
                    });
        }
    }

    private boolean checkData() {
        // Rows are handled in order and the loop stops at the first required row with an empty
        // value. For example, rows A (required, "x"), B (required, ""), C put A and B into params,
        // toast "请输入" plus B's label, and return false, so C is not copied.
        List<InputEntity> data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            InputEntity inputEntity = data.get(i);
            params.put(inputEntity.inputId, inputEntity.value);
            if (inputEntity.required && TextUtils.isEmpty(inputEntity.value)) {
                ToastUtil.showToast("请输入" + inputEntity.label);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Cached so onActivityResult can reach the rows after AddCaseActivity returns.
        dataList = getAdapter().getData();
        InputEntity inputEntity = dataList.get(position);
        // Only the row whose inputType is "imageList" opens the image screen, starting from the
        // row's current images.
        if ("imageList".equals(inputEntity.inputType)) {
            images = inputEntity.images;
            AddCaseActivity.startActivity(this, images,true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning intent with data is accepted regardless of requestCode or resultCode, and
        // its images replace those of every imageList row.
        if (data != null) {
            images = data.getParcelableArrayListExtra("images");
            for (InputEntity inputEntity : dataList) {
                if (inputEntity.inputType.equals("imageList")) {
                    inputEntity.images = images;
                }
            }
        }
    }

    @Override
    public int setPageTitle() {
        // Always the disease string; initViews then sets tvTitle from title or dataType.
        return R.string.disease;
    }
}
