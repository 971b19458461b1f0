/*
 * Shows a grid of image paths. An entry whose path contains the plus-icon string is drawn as an
 * add button instead of being loaded. Taps on the plus entry and on a photo's delete icon both go
 * to one optional listener, with the row's current layout position. The adapter never changes its
 * own list. The list is held by reference, so removals or reorders done by the caller must be
 * followed by notify calls.
 */
package com.dorrivik.xiandaojiashop.adaptercui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.xiandaojiashop.R;

import java.util.ArrayList;

/**
 * 多图选择的网格：最后一项是加号，点击加号选图，点击删除图标移除
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Called with the position of the photo whose delete icon was tapped.
         */
        void OnItemClickListener(int position);

        /**
         * Called with the position of the plus entry that was tapped.
         */
        void OnPlusClick(int position);
    }

    public PostArticleImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_article_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = list.get(position);
        // An entry counts as the plus button when its path contains the glide_plus_icon_string
        // resource text, not only when it is equal to it.
        boolean plus = path.contains(context.getString(R.string.glide_plus_icon_string));
        if (plus) {
            holder.image.setImageResource(R.mipmap.glide_plus_icon);
            // The position is read from the holder at click time, so it stays correct after items
            // move without being bound again.
            holder.image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnPlusClick(holder.getLayoutPosition());
                }
            });
        } else {
            Glide.with(context).load(path).into(holder.image);
            // Clears any plus-click listener left over from when this recycled holder showed the
            // plus entry.
            holder.image.setOnClickListener(null);
        }
        // The plus entry has no visible delete icon. The delete listener below is still attached,
        // but its view is hidden.
        holder.delete.setVisibility(plus ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClickListener(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
