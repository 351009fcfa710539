/*
 * Shows form images full-screen in a swipeable pager and, when deletion is enabled, deletes the
 * image on screen on the server through /deleteImage before removing it locally. startActivity
 * passes the images, delete flag, start index and deptFlow through the Intent. init builds one
 * fragment per image, initViews sets up the pager and the "n/total" title, and the request's
 * success callback edits images and fragmentList together. onBackPressed returns the current list
 * with result code 100, and deleting the last image closes the viewer.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.UploadFormEntity;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览，可通过 /deleteImage 删除图片
 */
public class CKFormBigImgActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private FragmentStatePagerAdapter adapter;
    /**
     * Holds one fragment per image in the same order, so removals must use the same index in both
     * lists.
     */
    private List<Fragment> fragmentList;
    private ArrayList<UploadFormEntity.ImageData> images;
    private int position;
    /**
     * Starts at the launch index and is the index whose imageFlow the delete request sends.
     */
    private int selPosition = -1;   // 滑动时记录的位置
    private boolean isNeedEdit;
    /**
     * Sent as the deptFlow parameter of every /deleteImage request.
     */
    private String deptFlow;    //删除图片用

    /**
     * Opens the viewer for a result with request code 101; the caller reads the edited list from
     * the "images" extra of the result.
     */
    public static void startActivity(Activity mContext, ArrayList<UploadFormEntity.ImageData> images,
                                     boolean isNeedDel, int position, String deptFlow) {
        Intent intent = new Intent(mContext, CKFormBigImgActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedDel);
        intent.putExtra("position", position);
        intent.putExtra("deptFlow", deptFlow);
        mContext.startActivityForResult(intent, 101);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        selPosition = position;
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
        deptFlow = getIntent().getStringExtra("deptFlow");

        // Unlike BigImageActivity, the passed list is used whole, with no first entry dropped.
        for (UploadFormEntity.ImageData image : images) {
            fragmentList.add(BigImageFragment.newInStance(image.imageUrl));
        }

        // Shows the delete icon whenever deletion is enabled, even for a single image, because
        // emptying the list is handled by closing the viewer.
        if (!isNeedEdit) {
            ivRightIcon.setVisibility(View.GONE);
        }else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The title is one-based: position 2 of 5 images shows "3/5".
        tvTitle.setText(String.format("%1$s/%2$s", position+1, images.size()));
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            // Without POSITION_NONE, the pager would keep the fragment of a deleted image after
            // notifyDataSetChanged.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;   //返回POSITION_NONE，每次都刷新数据。
            }
        };
        viewPager.setAdapter(adapter);
        // Keeps every page loaded off screen by using the image count as the limit.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page on screen as the target of the next delete and updates the
                // title.
                selPosition = position;
                tvTitle.setText(String.format("%1$s/%2$s", position+1, images.size()));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                if (selPosition == -1) return;
                // Captures the index before the request, so the callback removes the image that
                // was sent even if the user swipes while the request runs.
                final int position = selPosition;

                // 删除当前图片，全部删完后关闭页面
                OkGo.<BaseEntity>get(HttpConfig.BASEURL+"/deleteImage")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow", deptFlow)
                        .params("imageFlow", images.get(position).imageFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Local lists change only once the reply reaches onSuccess, and
                                // the same saved index is removed from both before the pager
                                // refresh.
                                images.remove(position);
                                fragmentList.remove(position);
                                adapter.notifyDataSetChanged();

                                // The title uses the saved index plus one over the new count;
                                // deleting page 1 of 3 gives "1/2".
                                tvTitle.setText(String.format("%1$s/%2$s", position + 1, images.size()));
                                // Removing the last image closes the viewer through onBackPressed,
                                // which returns the empty list.
                                if (images.size() == 0) {
                                    onBackPressed();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current list under "images" with result code 100; the back icon and the
        // empty-list case also end here.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(100, intent);

        super.onBackPressed();
    }
}
