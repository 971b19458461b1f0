/*
 * Shows a list of CuiDataListBean products in a RecyclerView, one row per item with image, name,
 * stock count and price. The caller owns the list, and the adapter reads it live by position.
 * setManager flips a manage mode that shows a check icon on each row; tapping the icon toggles the
 * item's isSelect and reports OnCheckChange. Taps on the row and its action views go through one
 * OnItemClickListener callback with the tapped view, position and item id, so the caller tells
 * actions apart by the view it receives.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ProductList1Adapter extends RecyclerView.Adapter<ProductList1Adapter.ViewHolder> {

    private final Context mContent;
    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, every row shows ivCheck; only setManager changes it.
     */
    private boolean isManager = false;

    public void setManager() {
        isManager = !isManager;
        // A full refresh is needed because the mode changes every visible row, not just one.
        notifyDataSetChanged();
    }

    // 传递过来的数据
    public ProductList1Adapter(Context content, List<CuiDataListBean> allList) {
        this.mContent = content;
        // The list is kept by reference, so the caller's later edits show after a notify call, and
        // a null list gives zero rows.
        this.mData = allList;
    }

    // 创建ViewHolder
    @NonNull
    @Override
    public ProductList1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProductList1Adapter.ViewHolder holder =
                new ProductList1Adapter.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_productlist1adapter_layout, parent, false));
        return holder;
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull ProductList1Adapter.ViewHolder holder, int position) {
        if (isManager) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled holder acts on its current position.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.get(position).isSelect = !mData.get(position).isSelect;
                // This is called without a null check, so setOnItemClickListener must run before a
                // check icon can be tapped.
                onItemClickListener.OnCheckChange();
                // Refreshing all rows redraws the icon below from the new isSelect value.
                notifyDataSetChanged();
            }
        });
        if (mData.get(position).isSelect) {
            holder.ivCheck.setImageResource(R.drawable.xuanze_se);
        } else {
            holder.ivCheck.setImageResource(R.drawable.xuanze_hui);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.imageerror)
                .error(R.mipmap.imageerror);
        // The same image serves as the placeholder while loading and as the image shown when a
        // load fails.
        Glide.with(mContent).applyDefaultRequestOptions(options).load(mData.get(position).image).into(holder.roundedImageView);
        holder.tv1.setText(mData.get(position).name);
        // With inventory 12 this shows 库存12件.
        holder.tv2.setText("库存" + mData.get(position).inventory + "件");
        holder.tv3.setText(mData.get(position).price);
        // Every row shows dingImage and hides quxiaodingImage, whatever the item holds.
        holder.dingImage.setVisibility(View.VISIBLE);
        holder.quxiaodingImage.setVisibility(View.GONE);

        // Handlers are attached only if a listener exists at bind time, so rows bound before
        // setOnItemClickListener stay without them until they are rebound.
        if (onItemClickListener != null) {
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view passed lets the caller tell which control was tapped, since all six
                    // controls share this callback.
                    onItemClickListener.OnItemClickListener(holder.llView, position, mData.get(position).id);
                }
            });
            holder.dingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(holder.dingImage, position, mData.get(position).id);
                }
            });
            holder.quxiaodingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(holder.quxiaodingImage, position, mData.get(position).id);
                }
            });
            holder.delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(holder.delImage, position, mData.get(position).id);
                }
            });
            holder.editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(holder.editImage, position, mData.get(position).id);
                }
            });
            holder.tvXiaJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(holder.tvXiaJia, position, mData.get(position).id);
                }
            });
        }
    }

    // 总条目
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    // ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.roundedImageView)
        RoundedImageView roundedImageView;
        @BindView(R.id.dingImage)
        ImageView dingImage;
        @BindView(R.id.quxiaodingImage)
        ImageView quxiaodingImage;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.delImage)
        ImageView delImage;
        @BindView(R.id.editImage)
        ImageView editImage;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tvXiaJia)
        TextView tvXiaJia;
        @BindView(R.id.llView)
        LinearLayout llView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 点击事件的回调
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }

    //自定义接口
    public interface OnItemClickListener {
        /**
         * view is the tapped control, position is the row index at bind time, and id is the item's
         * id.
         */
        void OnItemClickListener(View view, int position, String id);

        /**
         * Fired after a check icon toggles an item's isSelect, before the list is refreshed.
         */
        void OnCheckChange();
    }
}
