package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 商品分类：名称，编辑和删除按钮；长按拖动排序
 */
public class FenLeiGuanLiAdapter extends RecyclerView.Adapter<FenLeiGuanLiAdapter.ViewHolder> {

    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(View v, int po, String id);
    }

    public FenLeiGuanLiAdapter(Context context, List<CuiDataListBean> list) {
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_guanli, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        View.OnClickListener click = v -> onItemClickListener.OnItemClickListener(v, holder.getAdapterPosition(), bean.id);
        holder.imageButton1.setOnClickListener(click);
        holder.imageButton2.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final View imageButton1;
        final View imageButton2;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imageButton1 = itemView.findViewById(R.id.imageButton1);
            imageButton2 = itemView.findViewById(R.id.imageButton2);
        }
    }
}
