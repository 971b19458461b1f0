package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 订单列表：点击条目看详情，待发货的订单可去发货
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private static final String[] STATES = {"", "待支付", "待接单", "待取货", "待发货", "待收货", "待评价", "已完成",
            "已取消", "已拒单", "退款待审核", "退款成功", "退款失败"};

    private final Context mContext;
    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position, String oid);
    }

    public OrderListAdapter(Context context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tvOid.setText("订单号：" + bean.oid);
        holder.tvState.setText(STATES[Integer.parseInt(bean.orderState)]);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.imageerror)
                .error(R.mipmap.imageerror))
                .load(bean.image)
                .into(holder.image);
        holder.tvGoods.setText(bean.goodsName);
        holder.tvName.setText(bean.name + "  " + bean.phone);
        holder.tvMoney.setText("¥" + bean.payAmount);
        holder.tvDate.setText(bean.placeDate);
        holder.tvButton1.setVisibility("4".equals(bean.orderState) ? View.VISIBLE : View.GONE);
        View.OnClickListener click = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(v, holder.getAdapterPosition(), bean.oid);
            }
        };
        holder.llView.setOnClickListener(click);
        holder.tvButton1.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View llView;
        final TextView tvOid;
        final TextView tvState;
        final ImageView image;
        final TextView tvGoods;
        final TextView tvName;
        final TextView tvMoney;
        final TextView tvDate;
        final TextView tvButton1;

        ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            tvOid = itemView.findViewById(R.id.tvOid);
            tvState = itemView.findViewById(R.id.tvState);
            image = itemView.findViewById(R.id.image);
            tvGoods = itemView.findViewById(R.id.tvGoods);
            tvName = itemView.findViewById(R.id.tvName);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvButton1 = itemView.findViewById(R.id.tvButton1);
        }
    }
}
