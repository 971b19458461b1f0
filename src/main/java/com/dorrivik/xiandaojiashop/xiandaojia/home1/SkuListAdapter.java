/*
 * Shows a list of GoodsSku items as editable rows and writes the typed values straight back into
 * those same items. Each row shows the item's name and image and has five fields: price, line
 * price, VIP price, inventory and weight. Binding a row removes the watcher left by the row's last
 * bind, puts the stored value into the field, and then attaches a new watcher tied to the current
 * position. A recycled view therefore never writes into its old item. Clicking the image hands the
 * row's GoodsSku to the listener.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.sku.GoodsSku;

import java.util.List;

public class SkuListAdapter extends RecyclerView.Adapter<SkuListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's own list; watchers change its items in place, so the caller reads the edits
     * from these same objects.
     */
    private final List<GoodsSku> mData;
    private OnItemClickListener onItemClickListener;

    /**
     * Returns the field itself rather than a copy, so it includes every edit made so far.
     */
    public List<GoodsSku> getData() {
        return mData;
    }

    /**
     * The listener may be null; rows bound while it is null get no image click handler.
     */
    public SkuListAdapter(Context context, List<GoodsSku> guigelist, OnItemClickListener onItemClickListener) {
        mContext = context;
        mData = guigelist;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SkuListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skulistadapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The watchers and the click handler below capture this bind-time position and look up
        // mData.get(position) when they run.
        holder.tvName.setText(mData.get(position).name);
        // The same image is used as the placeholder and the error image.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(mData.get(position).image).into(holder.addImage1);
        TextWatcher tw1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text stores 0, which shows blank. Only text that does not parse is cleared,
                // so the setText("") in the catch block does not come back here in a loop.
                if (s.length()>0)
                    try {
                        // For example "12.5" stores 12.5, while "." or "1.2.3" fail to parse: a
                        // toast appears, the price becomes 0 and the field is cleared. "-3" parses
                        // and is stored, but the next bind shows it blank.
                        Double in=Double.parseDouble(holder.edit1.getText().toString());
                        mData.get(position).setPrice(in);
                    }catch (Exception e) {
                        ToastUtil.show("请输入");
                        mData.get(position).setPrice(0.0);
                        holder.edit1.setText("");
                    }
                else
                    mData.get(position).setPrice(0.0);
            }
        };
        // Drop the watcher left from the previous bind of this recycled view
        if (holder.edit1.getTag() !=null){
            TextWatcher tws = (TextWatcher) holder.edit1.getTag();
            if (tws != null){
                holder.edit1.removeTextChangedListener(tws);
            }
        }
        // The order matters: remove the old watcher, then set the text, then add the new watcher.
        // Otherwise this setText would run a watcher and write into an item.
        if (mData.get(position).getPrice()>0){
            // A double prints with a decimal, so 12 becomes "12.0". A value of 0 or less shows an
            // empty field.
            holder.edit1.setText(mData.get(position).getPrice()+"");
        }else {
            holder.edit1.setText("");
        }
        holder.edit1.addTextChangedListener(tw1);
        // The tag keeps this watcher so the next bind of this view can remove it.
        holder.edit1.setTag(tw1);

        TextWatcher tw2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the price field, applied to the line price.
                if (s.length()>0)
                    try {
                        Double in=Double.parseDouble(holder.edit2.getText().toString());
                        mData.get(position).setLinePrice(in);
                    }catch (Exception e) {
                        ToastUtil.show("请输入");
                        mData.get(position).setLinePrice(0.0);
                        holder.edit2.setText("");
                    }
                else
                    mData.get(position).setLinePrice(0.0);
            }
        };
        if (holder.edit2.getTag() !=null){
            TextWatcher tws = (TextWatcher) holder.edit2.getTag();
            if (tws != null){
                holder.edit2.removeTextChangedListener(tws);
            }
        }
        // Reads the linePrice field directly instead of a getter; the same applies to vipPrice
        // below.
        if (mData.get(position).linePrice>0){
            holder.edit2.setText(mData.get(position).linePrice+"");
        }else {
            holder.edit2.setText("");
        }
        holder.edit2.addTextChangedListener(tw2);
        holder.edit2.setTag(tw2);

        TextWatcher tw3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0)
                    try {
                        Double in=Double.parseDouble(holder.edit3.getText().toString());
                        mData.get(position).setVipPrice(in);
                    }catch (Exception e) {
                        ToastUtil.show("请输入");
                        mData.get(position).setVipPrice(0.0);
                        holder.edit3.setText("");
                    }
                else
                    mData.get(position).setVipPrice(0.0);
            }
        };
        if (holder.edit3.getTag() !=null){
            TextWatcher tws = (TextWatcher) holder.edit3.getTag();
            if (tws != null){
                holder.edit3.removeTextChangedListener(tws);
            }
        }
        if (mData.get(position).vipPrice>0){
            holder.edit3.setText(mData.get(position).vipPrice+"");
        }else {
            holder.edit3.setText("");
        }
        holder.edit3.addTextChangedListener(tw3);
        holder.edit3.setTag(tw3);

        TextWatcher tw4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0)
                    try {
                        // Integer parsing rejects decimals and out-of-range numbers. "2.5" or
                        // "99999999999" show the toast and clear the field, while "007" stores 7.
                        Integer in=Integer.parseInt(holder.edit4.getText().toString());
                        mData.get(position).setInventory(in);
                    }catch (Exception e) {
                        ToastUtil.show("请输入");
                        mData.get(position).setInventory(0);
                        holder.edit4.setText("");
                    }
                else
                    mData.get(position).setInventory(0);
            }
        };
        if (holder.edit4.getTag() !=null){
            TextWatcher tws = (TextWatcher) holder.edit4.getTag();
            if (tws != null){
                holder.edit4.removeTextChangedListener(tws);
            }
        }
        if (mData.get(position).getInventory() >0){
            // An int prints without a decimal, so 7 shows as "7".
            holder.edit4.setText(mData.get(position).getInventory()+"");
        }else {
            holder.edit4.setText("");
        }
        holder.edit4.addTextChangedListener(tw4);
        holder.edit4.setTag(tw4);
        TextWatcher tw5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for weight, parsed as a double.
                if (s.length()>0)
                    try {
                        Double in=Double.parseDouble(holder.etWeight.getText().toString());
                        mData.get(position).setWeight(in);
                    }catch (Exception e) {
                        ToastUtil.show("请输入");
                        mData.get(position).setWeight(0.0);
                        holder.etWeight.setText("");
                    }
                else
                    mData.get(position).setWeight(0.0);
            }
        };
        if (holder.etWeight.getTag() !=null){
            TextWatcher tws = (TextWatcher) holder.etWeight.getTag();
            if (tws != null){
                holder.etWeight.removeTextChangedListener(tws);
            }
        }
        // A weight of 0 or less is shown as an empty field.
        if (mData.get(position).getWeight()>0){
            holder.etWeight.setText(mData.get(position).getWeight()+"");
        }else{
            holder.etWeight.setText("");
        }
        holder.etWeight.addTextChangedListener(tw5);
        holder.etWeight.setTag(tw5);
        // Checked only at bind time. A listener set later reaches only rows bound after it, or
        // rows that already have a click handler, because the handler reads the field when
        // clicked.
        if (onItemClickListener != null) {

            holder.addImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the actual list element, so the receiver sees and changes the same
                    // object the fields edit.
                    onItemClickListener.OnItemClickListener(mData.get(position));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and never touches
        // mData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row views; ButterKnife.bind fills the annotated fields through the generated
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addImage1)
        ImageView addImage1;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.edit1)
        EditText edit1;
        @BindView(R.id.edit2)
        EditText edit2;
        @BindView(R.id.edit3)
        EditText edit3;
        @BindView(R.id.edit4)
        EditText edit4;
        @BindView(R.id.etWeight)
        EditText etWeight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for an image click; its single method shares the interface's name.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(GoodsSku goodsSku);
    }

    /**
     * Replaces the listener that was passed to the constructor.
     */
    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
    }

}
