/*
 * Binds a list of logistics trace entries to text rows. It reuses ZhongZi1Adapter's view holder.
 * Each entry's description goes in the first text view and its time in the second.
 */
package com.dorrivik.xiandaojiashop.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.WuLiu2Bean;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.ZhongZi1Adapter;

import java.util.List;

/**
 * 物流轨迹：时间和描述
 */
public class ChaKanWuLiuAdapter extends RecyclerView.Adapter<ZhongZi1Adapter.ViewHolder> {

    private final List<WuLiu2Bean.InfoBean.TracesBean> traces;

    /**
     * The list is kept by reference, not copied, so the adapter must be notified after the caller
     * changes it.
     */
    public ChaKanWuLiuAdapter(Context context, List<WuLiu2Bean.InfoBean.TracesBean> traces) {
        this.traces = traces;
    }

    @NonNull
    @Override
    public ZhongZi1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is shared with ZhongZi1Adapter's holder, so it must contain the views
        // that holder binds to tv1 and tv2.
        return new ZhongZi1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhongZi1Adapter.ViewHolder holder, int position) {
        holder.tv1.setText(traces.get(position).context);
        holder.tv2.setText(traces.get(position).time);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and there is one row per trace entry.
        return traces.size();
    }
}
