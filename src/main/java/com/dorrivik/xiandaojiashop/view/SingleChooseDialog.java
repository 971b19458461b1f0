package com.dorrivik.xiandaojiashop.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 单选列表框
 */
public class SingleChooseDialog extends AlertDialog {

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public SingleChooseDialog(Context context, String title, List<String> items, OnItemClick onItemClick) {
        super(context);
        setTitle(title);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick.onItemClick(position);
            dismiss();
        });
        setView(listView);
    }
}
