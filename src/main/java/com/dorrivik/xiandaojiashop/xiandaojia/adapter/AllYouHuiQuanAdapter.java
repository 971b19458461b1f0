package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 优惠券：面额、名称、使用条件；可勾选。type "0" 为店铺已有的券（可删除），"1" 为券库
 */
public class AllYouHuiQuanAdapter extends RecyclerView.Adapter<AllYouHuiQuanAdapter.ViewHolder> {

    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;
    private String type = "0";
    private String isOpen = "1";

    public interface OnItemClickListener {
        void OnItemClickListener(int position, View view, String id);

        void OnDeleteClick(int position);
    }

    public AllYouHuiQuanAdapter(Context context, List<CuiDataListBean> list) {
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 设置列表类型："0" 店铺的券，"1" 券库 */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /** 店铺是否开启优惠券："0" 未开启时不能勾选 */
    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tvValue.setText("¥" + bean.value);
        holder.tvName.setText(bean.name);
        holder.tvContent.setText(bean.content);
        holder.imageSelect.setImageResource(bean.isSelect ? R.drawable.xuanze_se : R.drawable.xuanze_hui);
        holder.imageSelect.setVisibility("1".equals(type) || "1".equals(isOpen) ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        holder.imageSelect.setOnClickListener(v -> onItemClickListener.OnItemClickListener(holder.getAdapterPosition(), v, bean.id));
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.OnDeleteClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvValue;
        final TextView tvName;
        final TextView tvContent;
        final ImageView imageSelect;
        final TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
            imageSelect = itemView.findViewById(R.id.imageSelect);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
