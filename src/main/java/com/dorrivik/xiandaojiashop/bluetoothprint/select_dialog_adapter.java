/*
 * Adapts a list for a selection dialog, drawing each element into a select_dialog_item row. A
 * String fills the first text line and hides the second, while a HashMap shows one key on the
 * first line and its value on the second. Rows are reused through a holder kept in the view tag.
 */
package com.dorrivik.xiandaojiashop.bluetoothprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.xiandaojiashop.R;

import java.util.HashMap;
import java.util.List;

public class select_dialog_adapter extends BaseAdapter {
    List<? extends Object> datalist;
    LayoutInflater la;
    public select_dialog_adapter(Context con, List<? extends Object> datalist) {
        super();
        la = LayoutInflater.from(con);
        this.datalist = datalist;
    }

    /**
     * Replaces the backing list only; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void change(List<Object> datalist) {
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the element's hashCode, so equal elements get the same id.
        return datalist.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder hold = null;
        // Only a fresh row is inflated and given a holder; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = la.inflate(R.layout.select_dialog_item, null);
            hold = new holder();
            hold.te1 = (TextView) convertView.findViewById(R.id.te1);
            hold.te2 = (TextView) convertView.findViewById(R.id.te2);
            convertView.setTag(hold);
        } else {
            hold = (holder) convertView.getTag();
        }
        if (datalist.get(position) instanceof String) {
            String sr= (String) datalist.get(position);
            hold.te1.setText(sr);
            // Hidden here because a recycled row may still show a map value.
            hold.te2.setVisibility(View.GONE);
        }else{
            if (datalist.get(position) instanceof HashMap) {
                // 单键映射：键显示在第一行，值显示在第二行
                HashMap<String,String> map = (HashMap<String,String>) datalist.get(position);
                // Only the first key the iterator returns is shown; an empty map makes next()
                // throw.
                String key=map.keySet().iterator().next();
                hold.te1.setText(""+key);
                hold.te2.setText(""+map.get(key));
                hold.te2.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    private class holder {
        TextView te1;
        TextView te2;

    }
}
