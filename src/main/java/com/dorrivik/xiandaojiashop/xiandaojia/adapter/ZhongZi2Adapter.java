/*
 * Binds a list of beans into the shared ZhongZi1Adapter text rows, showing the name, the creation
 * date and a signed amount. Subclasses can change the amount text by overriding amount, and
 * binding never touches the holder's image view.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 收成：来源、时间、金额
 */
public class ZhongZi2Adapter extends RecyclerView.Adapter<ZhongZi1Adapter.ViewHolder> {

    private final List<CuiDataListBean> mData;

    public ZhongZi2Adapter(Context context, List<CuiDataListBean> list) {
        this.mData = list;
    }

    @NonNull
    @Override
    public ZhongZi1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZhongZi1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhongZi1Adapter.ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tv1.setText(bean.name);
        holder.tv2.setText(bean.createDate);
        // The third text view gets its text from amount, which is the one hook subclasses override
        // to change how the value is shown.
        holder.tv3.setText(amount(bean));
    }

    /**
     * Formats the amount as the bean's value with a leading plus, so a value of 12.5 gives
     * "+12.5".
     */
    protected String amount(CuiDataListBean bean) {
        return "+" + bean.value;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }
}
