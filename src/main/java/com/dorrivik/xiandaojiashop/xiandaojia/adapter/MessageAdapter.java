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
 * 消息：标题、内容、时间；左滑露出删除
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final List<CuiDataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position, View view, String msgId, String bindID);

        void del(int index, View view, int position, String bindID);
    }

    public MessageAdapter(Context context, List<CuiDataListBean> list) {
        this.mData = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuiDataListBean bean = mData.get(position);
        holder.tvTitle.setText(bean.name);
        holder.tvContent.setText(bean.content);
        holder.tvDate.setText(bean.createDate);
        holder.content.setTranslationX(0);
        holder.content.setOnClickListener(v -> onItemClickListener.onClick(holder.getAdapterPosition(), v, bean.id, bean.id));
        holder.tvDelete.setOnClickListener(v -> onItemClickListener.del(0, v, holder.getAdapterPosition(), bean.id));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View content;
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvDate;
        final TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
