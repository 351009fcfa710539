/*
 * Pages through uploaded images, each shown by a BigImageFragment built from its imageUrl, under a
 * position/count title. In edit mode a delete icon sends the shown image to a role-dependent
 * delete endpoint. On success the image is removed locally and the pages rebuilt, and the screen
 * leaves when none remain. Each way out passes through onBackPressed, which returns the current
 * list to the caller, minus any deleted images.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * A teaching activity's pictures, one page each. In edit mode the first entry of the passed list
 * (the caller's add cell) is dropped and the shown picture can be deleted on the server. Leaving
 * returns the list under "images" with result code 1005 (request code 1003).
 */
public class TeacherExerciseBigImgActivity extends BaseActivity {

    private TextView tvTitle;
    private ViewPager viewPager;
    /**
     * Owned by this screen after init reads it: deletes shrink it, and onBackPressed hands it
     * back.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private int position;
    private boolean isNeedEdit;
    private String activityFlow;

    /**
     * Opened for a result with request code 1003. position is applied after init drops the first
     * entry in edit mode, so it counts pictures in the shortened list.
     */
    public static void startActivity(Activity activity, ArrayList<CommonDetailData.UploadImageEntity> images, boolean isNeedEdit, int position, String activityFlow) {
        Intent intent = new Intent(activity, TeacherExerciseBigImgActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedEdit", isNeedEdit);
        intent.putExtra("position", position);
        intent.putExtra("activityFlow", activityFlow);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void init() {
        // The extra must be present, because every later use of images dereferences it.
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedEdit", false);
        activityFlow = getIntent().getStringExtra("activityFlow");
        if (isNeedEdit) {
            // In edit mode the passed list must hold at least one entry; an empty one makes
            // remove(0) throw IndexOutOfBoundsException.
            images.remove(0);
        }
    }

    @Override
    protected void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ImageView ivRightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The icon shows only in edit mode, so delete can be reached only then.
        ivRightIcon.setVisibility(isNeedEdit ? View.VISIBLE : View.GONE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(viewPager.getCurrentItem());
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BigImageFragment.newInStance(images.get(position).imageUrl);
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Rebuilds every page after a delete so the later pictures move up.
                return POSITION_NONE;
            }
        });
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        // The listener is added after setCurrentItem, so the first title is set here directly.
        showPosition();
    }

    private void showPosition() {
        // Shows the 1-based position over the count, or 0/0 when empty; with 3 images on page
        // index 1 it reads 2/3.
        tvTitle.setText(String.format("%1$s/%2$s", images.isEmpty() ? 0 : viewPager.getCurrentItem() + 1, images.size()));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    private void delete(final int index) {
        // Ignores an index past the end of the list, as after the list shrank.
        if (index >= images.size()) return;
        // The entity, not the index, is kept so the success handler removes this image even if the
        // list changed in the meantime.
        final CommonDetailData.UploadImageEntity image = images.get(index);
        String role = SPUtil.getRoleId();
        // Head and Seretary roles use the kzr endpoint and every other role uses the teacher one;
        // the same role string is also sent as roleId.
        String url = "Head".equals(role) || "Seretary".equals(role) ? "/kzr/deleteActivityImage" : "/teacher/deleteActivityImage";
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", role)
                .params("activityFlow", activityFlow)
                .params("imageFlow", image.imageFlow)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("删除成功");
                        images.remove(image);
                        viewPager.getAdapter().notifyDataSetChanged();
                        // Deleting the last image leaves through onBackPressed, so the caller
                        // still gets the empty list and result 1005.
                        if (images.isEmpty()) {
                            onBackPressed();
                        } else {
                            showPosition();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The result is set before the base handles back, because a result must be set before the
        // activity finishes for the caller to receive it.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(1005, intent);
        super.onBackPressed();
    }
}
