/*
 * Binds a list of beans into text rows with an avatar, putting the name, creation date and phone
 * number into the row's three text views. onCreateViewHolder inflates the shared text-row layout,
 * and onBindViewHolder loads the avatar through Glide and then fills the texts. Its public
 * ViewHolder is also the holder type that ZhongZi2Adapter uses with the same layout.
 */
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
 * 种子（下级）：头像、名称、手机号、加入时间
 */
public class ZhongZi1Adapter extends RecyclerView.Adapter<ZhongZi1Adapter.ViewHolder> {

    private final Context mContext;
    private final List<CuiDataListBean> mData;

    public ZhongZi1Adapter(Context context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        // Visibility is set on every bind, so this list always shows the avatar whatever the
        // layout's default for that view is.
        holder.image.setVisibility(View.VISIBLE);
        // The same placeholder appears while the image loads and stays in place if the load fails.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.imageerror)
                .error(R.mipmap.imageerror))
                .load(bean.image)
                .into(holder.image);
        holder.tv1.setText(bean.name);
        holder.tv2.setText(bean.createDate);
        holder.tv3.setText(bean.phone);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The class and its fields are public so that ZhongZi2Adapter can declare this type as its
     * holder and write to tv1, tv2 and tv3 directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView tv1;
        public final TextView tv2;
        public final TextView tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }
}
