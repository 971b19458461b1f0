/*
 * Binds a list of EditSkuBean rows to RecyclerView items, each showing the row's name and the
 * names of its attributes as tags in a flow layout. Add and remove buttons report the row
 * position, and tag taps report row and tag positions, to the single listener given through
 * setOnItemClickListener. The click handlers call that listener without a null check, so it must
 * be set before the user can tap. The adapter reads the list it was given and does not change it.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.sku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Add_commodityAdapter extends RecyclerView.Adapter<Add_commodityAdapter.MyHolder> {
    private Context context;
    private List<EditSkuBean> list;
    private OnItemClickListener onItemClickListener;

    public Add_commodityAdapter(Context context, List<EditSkuBean> list) {
        this.context=context;
        this.list=list;
    }

    /**
     * Reassigned on every bind, so it holds only the tag adapter of the most recently bound row.
     */
    TagAdapter<String> adapter;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_commodity, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvname.setText(list.get(position).getName());
        // Built anew on each bind so a recycled holder shows only this row's tags; a row with null
        // attributes gets no tags.
        final List<String> hot_list = new ArrayList<>();
        if(list.get(position).getAttributes()!=null){
            for (int i = 0; i < list.get(position).getAttributes().size(); i++) {
                hot_list.add(list.get(position).getAttributes().get(i).getName());
            }
        }else {
            hot_list.clear();
        }

        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                view.setText(s);
                return view;
            }
        };
        holder.flow.setAdapter(adapter);

        holder.imAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });

        holder.imRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnRemoveClickListener(position);
            }
        });


        holder.flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagposition, FlowLayout parent) {
                // Passes the row position with the index of the tapped tag, e.g. row 2, third tag
                // gives (2, 2).
                onItemClickListener.OnTagClickListener(position,tagposition);
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows.
        if(list==null){
          return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TagFlowLayout flow;
        private ImageView imRemove,imAdd;
        private TextView tvname;

        public MyHolder(View itemView) {
            super(itemView);
            flow= itemView.findViewById(R.id.flow);
            tvname= itemView.findViewById(R.id.tvname);
            imAdd= itemView.findViewById(R.id.imAdd);
            imRemove= itemView.findViewById(R.id.imRemove);
        }
    }

    /**
     * Each callback receives row positions as they were at the row's last bind.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnRemoveClickListener(int position);
        void OnTagClickListener(int position, int tagPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
