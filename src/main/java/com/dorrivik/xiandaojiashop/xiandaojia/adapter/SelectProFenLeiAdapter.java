/*
 * Shows a list of CuiDataListBean entries as rows of names and reports which one is tapped. The
 * caller's list is read live by position. A tap on a row's name is passed on with the position,
 * the tapped TextView, and the entry's id and name.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;

import java.util.List;

public class SelectProFenLeiAdapter extends RecyclerView.Adapter<SelectProFenLeiAdapter.ViewHolder> {
    private final List<CuiDataListBean> mData;
    private final Context mContext;
    //自定义Item点击事件
    private OnItemClickListener onItemClickListener;

    public SelectProFenLeiAdapter(Context context, List<CuiDataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder =
                new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fenlei_name, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTitle.setText(mData.get(position).name);

        // The handler attaches only if a listener was set before the row was bound, so rows bound
        // earlier stay inert until rebound.
        if (onItemClickListener != null) {
            holder.nameTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //转发点击事件给实现类
                    onItemClickListener.OnItemClickListener(position, holder.nameTitle, mData.get(position).id, mData.get(position).name);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTitle)
        TextView nameTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills nameTitle from itemView, and it must run before
            // onBindViewHolder reads that field.
            ButterKnife.bind(this, itemView);
        }
    }

    //实现Item点击事件的回调
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }

    //点击接口
    public interface OnItemClickListener {
        /**
         * pos is the row index at bind time, and id and name come from that same entry, so they
         * match what the row displayed.
         */
        void OnItemClickListener(int pos, View view, String id, String name);
    }
}
