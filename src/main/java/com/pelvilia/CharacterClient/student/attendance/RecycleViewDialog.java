/*
 * Shows the leave types in a full-width list anchored to the bottom of the screen. The list is
 * capped at 200dp tall and sized once, after the first layout. Tapping a row records its position,
 * highlights it, hands its LeaveTypesEntity to the listener and then dismisses. The sure button
 * only dismisses. The listener is optional and may be set any time before a row is tapped.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * Bottom-anchored picker over LeaveTypesEntity rows. Tapping a row reports it to the listener and
 * closes the dialog.
 */
public class RecycleViewDialog extends Dialog {
        List<LeaveTypesEntity> typesBeans;
        private StrsDialogAdapter adapter;
        /**
         * -1 means nothing is picked yet, so convert draws every row in the plain colour until a
         * tap sets a position.
         */
        private int currentSelectedPos = -1;
        private onSelectClickLister onSureClickLister;
        private Context context;
        private RecyclerView rv;

        public RecycleViewDialog(@NonNull Context context, List<LeaveTypesEntity> typesBeans) {
            super(context, R.style.DialogStyle);
            this.typesBeans = typesBeans;
            this.context = context;
            // The adapter gets the same list as typesBeans, so an adapter position also indexes
            // typesBeans in the tap handler.
            adapter = new StrsDialogAdapter(typesBeans);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_recycleview);
            setCanceledOnTouchOutside(true);

            // The window attributes are changed only after setContentView, so the bottom gravity
            // and full width apply to the inflated layout.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM; //设置对话框底部显示
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);

            rv = (RecyclerView) findViewById(R.id.rv);
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            // The height waits for a global layout because row 0 exists only once the RecyclerView
            // has laid out its children.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With zero or one type, the layout's own height is kept.
                    if (typesBeans != null && typesBeans.size() > 1) {
                        View childAt = rv.getChildAt(0);
                        // Row 0 is measured unconstrained and taken as the height of every row.
                        // For example, 48px rows times 5 types give 240px, which stays below a
                        // 200dp cap of 400px at density 2; with 10 types (480px) the cap of 400px
                        // is used instead.
                        childAt.measure(0,0);
                        int maxH = DensityUtil.dp2px(context, 200);
                        int relH = childAt.getMeasuredHeight() * typesBeans.size();
                        if (relH >= maxH) {
                            // The cast requires that rv's parent in dialog_recycleview be a
                            // LinearLayout.
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rv.getLayoutParams();
                            llp.height = maxH;
                            rv.setLayoutParams(llp);
                        } else {
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rv.getLayoutParams();
                            llp.height = relH;
                            rv.setLayoutParams(llp);
                        }
                    }
                    // The listener is removed so the sizing runs only once and does not repeat on
                    // later layouts.
                    getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is stored before the repaint so convert can colour the tapped
                    // row blue.
                    currentSelectedPos =position;
                    adapter.notifyDataSetChanged();
                    if (onSureClickLister != null) {
                        // The entity is reported before dismiss, so the listener runs while the
                        // dialog is still showing.
                        onSureClickLister.onSureClick(typesBeans.get(currentSelectedPos));
                    }
                    dismiss();
                }
            });
            findViewById(R.id.btn_choice_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void setOnSureClickLister(onSelectClickLister onSureClickLister) {
            this.onSureClickLister = onSureClickLister;
        }

        public interface onSelectClickLister {
            void onSureClick(LeaveTypesEntity typesBean);
        }

        public class StrsDialogAdapter extends BaseQuickAdapter<LeaveTypesEntity, BaseViewHolder> {
            public StrsDialogAdapter(@Nullable List<LeaveTypesEntity> data) {
                super(R.layout.item_strdialog, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, LeaveTypesEntity item) {
                // The selection is matched by adapter position, not by item, so it only stays
                // right while the list is not reordered.
                boolean isSeleted = currentSelectedPos !=-1? (currentSelectedPos == helper.getAdapterPosition()):false;
                int color =isSeleted ? ContextCompat.getColor(context,R.color.blue_txt):
                        ContextCompat.getColor(context,R.color.txt_color_3);
                helper.setText(R.id.tv_content,item.getTypeName())
                        .setTextColor(R.id.tv_content,color);
            }
        }
    }
