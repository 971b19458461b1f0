/*
 * Binds a list of review beans into RecyclerView rows, each showing the reviewer name, date, text,
 * a strip of thumbnails and either the merchant reply or a reply button. onCreateViewHolder
 * inflates the review item layout, and onBindViewHolder fills it, rebuilding the thumbnail strip
 * from the bean's images array on every bind. Taps on a thumbnail or on the reply button go to the
 * one OnItemClickListener held by the adapter, along with the row's current adapter position. The
 * adapter keeps the caller's list reference rather than a copy, so the caller changes that list
 * and notifies the adapter itself.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 评价：评价人、时间、内容、图片、商家回复；可回复，点图片看大图
 */
public class PingJiaListAdapter extends RecyclerView.Adapter<PingJiaListAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;

    /**
     * Row tap callbacks: OnItemClickListener gets the reply button view, the row position and the
     * review id, and OnOnlyImage gets the row position and the index of the tapped picture within
     * the bean's images array.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position, String id);

        void OnOnlyImage(int pos, int imageIndex);
    }

    public PingJiaListAdapter(Context context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pingjia, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        holder.tvDate.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        // Holders are recycled, so the strip must be emptied first; otherwise thumbnails from the
        // previously bound review would remain and the new ones would be appended after them.
        holder.llImages.removeAllViews();
        // Each thumbnail is a square of this dimension in pixels, so a review with 3 images adds
        // three size-by-size views to the strip.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.grid_image);
        // A null images array adds no thumbnails, because the null check sits in the loop
        // condition and stops the loop before the body runs.
        for (int i = 0; bean.images != null && i < bean.images.length; i++) {
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(bean.images[i]).placeholder(R.mipmap.imageerror).into(image);
            // The loop counter is copied to a final local so the lambda captures this image's
            // index, for example 2 for the third picture.
            final int index = i;
            // The row position is read when the click happens, not when the row is bound, so it
            // stays correct if rows move after binding; a listener must be set before rows are
            // tapped, because the call is made without a check.
            image.setOnClickListener(v -> onItemClickListener.OnOnlyImage(holder.getAdapterPosition(), index));
            holder.llImages.addView(image);
        }
        // A review counts as replied when replyContent is non-empty; the reply text is then shown
        // and the reply button hidden, and otherwise the reverse, so exactly one of the two is
        // visible.
        boolean replied = !TextUtils.isEmpty(bean.replyContent);
        holder.tvReply.setVisibility(replied ? View.VISIBLE : View.GONE);
        holder.tvReply.setText("商家回复：" + bean.replyContent);
        holder.tvHuiFu.setVisibility(replied ? View.GONE : View.VISIBLE);
        holder.tvHuiFu.setOnClickListener(v -> onItemClickListener.OnItemClickListener(v, holder.getAdapterPosition(), bean.id));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDate;
        final TextView tvContent;
        final LinearLayout llImages;
        final TextView tvReply;
        final TextView tvHuiFu;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            llImages = itemView.findViewById(R.id.llImages);
            tvReply = itemView.findViewById(R.id.tvReply);
            tvHuiFu = itemView.findViewById(R.id.tvHuiFu);
        }
    }
}
