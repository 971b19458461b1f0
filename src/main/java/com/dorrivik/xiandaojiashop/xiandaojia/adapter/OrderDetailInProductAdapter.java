package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.OrderGoodsListBean;

import java.util.List;

/**
 * 订单里的商品：图片、名称和规格、单价和数量
 */
public class OrderDetailInProductAdapter extends RecyclerView.Adapter<ZhongZi1Adapter.ViewHolder> {

    private final Context mContext;
    private final List<OrderGoodsListBean> mData;

    public OrderDetailInProductAdapter(Context context, List<OrderGoodsListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public ZhongZi1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZhongZi1Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ZhongZi1Adapter.ViewHolder holder, int position) {
        OrderGoodsListBean goods = mData.get(position);
        holder.image.setVisibility(View.VISIBLE);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.imageerror)
                .error(R.mipmap.imageerror))
                .load(goods.image)
                .into(holder.image);
        holder.tv1.setText(goods.name);
        holder.tv2.setText(goods.skuName);
        holder.tv3.setText("¥" + goods.price + " x" + goods.count);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
