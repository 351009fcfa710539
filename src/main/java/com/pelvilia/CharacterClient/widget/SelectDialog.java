/*
 * Fills a list in a dialog with one text row per string and places the window at the bottom across
 * its full width. Tapping a row dismisses the dialog and then calls the listener with the list's
 * own click arguments. The cancel view only dismisses.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * A choice sheet at the bottom of the screen: one row per item and a cancel row. A tap on an item
 * tells the listener and closes the sheet.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int themeResId, final SelectDialogListener listener, List<String> items) {
        super(activity, themeResId);
        setContentView(R.layout.dialog_select);
        ListView listView = (ListView) findViewById(R.id.lv_items);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select_dialog, R.id.tv_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The listener is called without a null check, so one must be passed; position
                // indexes the items list as given.
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Bottom gravity with a MATCH_PARENT width makes the sheet span the foot of the screen,
        // and its height follows the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
