/*
 * Collects an address from seven text fields and returns it to the calling page with result code
 * 1. Each field goes under its own extra key, and a joined province_city_town extra is added. If
 * any field is blank on confirm, a toast is shown and nothing is returned.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.basices;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;

/**
 * 选择地址：填写地点、省市区、详细地址和经纬度，以结果码 1 返回
 */
public class MapSelectedAddressFra extends TitleFragment {

    /**
     * FIELDS and KEYS are parallel arrays: the view at FIELDS[i] is stored under KEYS[i], so both
     * must keep the same order and length.
     */
    private static final int[] FIELDS = {R.id.poiName, R.id.province, R.id.city, R.id.town, R.id.address, R.id.lat, R.id.lng};
    private static final String[] KEYS = {"poiName", "province", "city", "town", "address", "lat", "lng"};

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.mapselectedaddressfra_layout, null);
        view.findViewById(R.id.okID).setOnClickListener(v -> confirm(view));
        return view;
    }

    private void confirm(View view) {
        Intent intent = new Intent();
        // The loop stops at the first blank field after trimming, and the values already put into
        // the intent are discarded.
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) view.findViewById(FIELDS[i])).getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show("请填写完整的地址");
                return;
            }
            // lat and lng are passed on as trimmed strings; nothing here checks that they are
            // numbers.
            intent.putExtra(KEYS[i], value);
        }
        // The parts are joined with no separator, so province A, city B and town C give ABC.
        intent.putExtra("province_city_town", intent.getStringExtra("province")
                + intent.getStringExtra("city") + intent.getStringExtra("town"));
        act.setResult(1, intent);
        act.finish();
    }
}
