/*
 * Binds category rows, each showing an image loaded from the bean's image address and the bean's
 * name. A tap on either the image or the name goes to the one listener given at construction. The
 * listener receives the tapped view, so it can tell which of the two was hit, along with that
 * row's bean.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 分类列表：点图片换图，点名称看详情
 */
public class ListOnAdapter extends RecyclerView.Adapter<ListOnAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void OnImageClickListener(View view, CuiDataListBean cuiDataListBean);
    }

    private final Context context;
    private final List<CuiDataListBean> list;
    /**
     * Required: the click handlers call it without a null check.
     */
    private final OnImageClickListener listener;

    /**
     * The list is held by reference, so changes to it need a notify call.
     */
    public ListOnAdapter(Context context, List<CuiDataListBean> list, OnImageClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liston, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = list.get(position);
        // Shows the imageerror picture while the image loads; Glide also cancels any earlier load
        // into this recycled view.
        Glide.with(context).load(bean.image).placeholder(R.mipmap.imageerror).into(holder.addImage1);
        holder.tv1.setText(bean.name);
        // Captures the bean from this bind, not the position. If the list changes without a
        // rebind, a tap reports the old bean.
        holder.addImage1.setOnClickListener(v -> listener.OnImageClickListener(v, bean));
        holder.tv1.setOnClickListener(v -> listener.OnImageClickListener(v, bean));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView addImage1;
        final TextView tv1;

        ViewHolder(View itemView) {
            super(itemView);
            addImage1 = itemView.findViewById(R.id.addImage1);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
