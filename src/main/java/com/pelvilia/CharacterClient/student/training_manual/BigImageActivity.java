/*
 * Shows a list of uploaded images full-screen in a swipeable pager, one fragment per image, and in
 * delete mode lets the user remove images locally before handing the shortened list back to the
 * caller. startActivity passes the list, a delete flag and a start index through the Intent. init
 * builds the fragments, initViews wires the pager and the "n/total" title, and onViewClicked edits
 * the shared images and fragmentList together. onBackPressed hands the current images back with
 * result code 1005.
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
import com.pelvilia.CharacterClient.student.training_manual.fragment.BigImageFragment;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览 viewpager
 */
public class BigImageActivity extends BaseActivity {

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
     * Holds one fragment per entry of images, in the same order; every removal must hit both lists
     * at the same index, or getItem returns the wrong picture for a page.
     */
    private List<Fragment> fragmentList;
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private int position;
    /**
     * Starts at the launch index in init, is kept current by onPageSelected, and is the index the
     * delete click removes; the value -1 makes that click do nothing.
     */
    private int selPosition = -1;   // 滑动时记录的位置
    /**
     * Set from the isNeedDel extra; when true, the first entry of the passed list is dropped and
     * the delete icon may be shown.
     */
    private boolean isNeedEdit;

    /**
     * Opens the viewer for a result with request code 1003; position is the zero-based page to
     * open, and the caller reads the edited list from the "images" extra of the result.
     */
    public static void startActivity(Activity mContext, ArrayList<CommonDetailData.UploadImageEntity> images, boolean isNeedDel, int position) {
        Intent intent = new Intent(mContext, BigImageActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedDel);
        intent.putExtra("position", position);
        mContext.startActivityForResult(intent, 1003);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().getParcelableArrayListExtra("images");
        position = getIntent().getIntExtra("position", 0);
        selPosition = position;
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
        // In delete mode the first entry is removed before any fragment is built, so position
        // indexes the shortened list; for example, with a, b and c passed, only b and c are shown
        // and position 0 opens b.
        if (isNeedEdit) {
            images.remove(0);   // 编辑模式下去掉第一项
        }

        for (CommonDetailData.UploadImageEntity image : images) {
            fragmentList.add(BigImageFragment.newInStance(image.imageUrl));
        }

        // Hides the delete icon outside delete mode and when only one image remains, so a single
        // image is never offered for deletion; delete mode with two images shows it.
        if (!isNeedEdit || images.size() == 1) {
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // The title is one-based: position 0 of 3 images shows "1/3".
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

            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which is how a
            // removed image disappears from the pager.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;   //返回POSITION_NONE，每次都刷新数据。
            }
        };
        viewPager.setAdapter(adapter);
        // Uses the image count as the off-screen limit, so every page stays loaded while swiping
        // instead of being rebuilt.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page on screen as the delete target and updates the title to match.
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

                // With one image left, the click only closes the viewer and returns the list
                // unchanged.
                if (images.size() == 1) {
                    onBackPressed();
                } else {

                    // Removes the same index from both lists before refreshing, so images and
                    // fragments stay aligned.
                    images.remove(selPosition);
                    fragmentList.remove(selPosition);
                    adapter.notifyDataSetChanged();

                    // The title shows the deleted index plus one over the new count; deleting page
                    // 2 of 4 gives "2/3".
                    tvTitle.setText(String.format("%1$s/%2$s", selPosition + 1, images.size()));
                    // Once a single image remains the icon is hidden, matching the rule applied in
                    // init.
                    if (images.size() == 1) {
                        ivRightIcon.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current, possibly shortened, list under "images" with result code 1005
        // before closing; the toolbar back icon and the one-image delete case also end here.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(1005, intent);
        super.onBackPressed();
    }
}
