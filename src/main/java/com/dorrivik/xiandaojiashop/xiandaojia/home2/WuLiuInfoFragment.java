/*
 * Shows a shipment's carrier name and tracking number and loads its tracking entries from the
 * server into a list. onCreateView inflates the layout, binds the views, reads three string
 * arguments, fills the two labels and starts the request. When the request succeeds with a
 * non-empty trace list, the callback fills the RecyclerView. The failure and error callbacks are
 * empty, so a failed request changes nothing on screen.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.adaptercui.ChaKanWuLiuAdapter;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.WuLiu2Bean;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class WuLiuInfoFragment extends TitleFragment {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public String getTitleName() {
        // This title string is what getTitleName supplies to the TitleFragment base class.
        return "物流信息";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses container for the context, so the fragment must be attached with a non-null parent
        // container.
        View view = View.inflate(container.getContext(), R.layout.wuliuinfofragment_layout, null);
        ButterKnife.bind(this, view);
        // getArguments must be non-null, or these reads throw; a missing key gives null, which the
        // concatenation below shows as text, for example the prefix followed by "null".
        String logisticsCode = getArguments().getString("logisticsCode");
        String logisticsName = getArguments().getString("logisticsName");
        String logisticsNo = getArguments().getString("logisticsNo");
        tv1.setText("物流类型：" + logisticsName);
        tv2.setText("物流单号：" + logisticsNo);
        // The labels are set before the request starts, so they appear at once while the tracking
        // entries load asynchronously.
        chaXunWuLiu(logisticsCode, logisticsNo);
        return view;
    }

    private void chaXunWuLiu(String logisticsCode, String logisticsNo) {
        // The code and tracking number are the only body fields sent to NetClass.logisticsInfo.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("logisticsCode", logisticsCode);
        params.put("logisticsNo", logisticsNo);

        mOkHttpHelper.post_json(getContext(), NetClass.logisticsInfo, params, new BaseCallback<WuLiu2Bean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // Errors and failures are left unhandled, so the list keeps the visibility it has in
            // the layout.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, WuLiu2Bean resultBean) {
                // getInfo and getTraces are used without null checks, so a response missing either
                // would throw inside this callback.
                List<WuLiu2Bean.InfoBean.TracesBean> wuLiuListBeans = resultBean.getInfo().getTraces();
                // A list with zero entries leaves the RecyclerView with its layout visibility and
                // no adapter.
                if (wuLiuListBeans.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    ChaKanWuLiuAdapter chaKanWuLiuAdapter = new ChaKanWuLiuAdapter(getActivity(), wuLiuListBeans);
                    recyclerView.setAdapter(chaKanWuLiuAdapter);
                    chaKanWuLiuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }
}
