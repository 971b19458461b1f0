/*
 * Ships an order. The order id and a self-pickup flag come from the fragment arguments, and the
 * flag decides whether the courier row or the pickup notice is shown. Tapping the courier view
 * opens a picker for a result; the chosen code and name come back through onActivityResult and are
 * held in fields. Tapping confirm checks those fields and the tracking number (skipped for
 * self-pickup), then posts them with the session uid. On success it broadcasts an event and closes
 * the host activity.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.zitifragment.SelectKuaiDiCopNameFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单发货：快递订单选快递公司、填快递单号；自提订单直接发货
 */
public class FaHuoFragment extends TitleFragment {

    /**
     * Request code shared by the picker launch and the result check; both must use the same value.
     */
    private static final int SELECT_KUAIDI = 102;

    @BindView(R.id.llKuaiDi)
    LinearLayout llKuaiDi;
    @BindView(R.id.tvKuaiDi)
    TextView tvKuaiDi;
    @BindView(R.id.etNo)
    ClearEditText etNo;
    @BindView(R.id.tvZiTi)
    TextView tvZiTi;
    @BindView(R.id.okID)
    TextView okID;

    private String oid;
    private boolean selfPick;
    /**
     * Starts empty so that the confirm check rejects an express order until a courier has been
     * picked.
     */
    private String logisticsCode = "";
    private String logisticsName = "";

    @Override
    public String getTitleName() {
        return "订单发货";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fahuofragment_layout, null);
        ButterKnife.bind(this, view);
        oid = getArguments().getString("oid");
        // Only the exact string "1" counts as self-pickup. A missing value or "0" leads to the
        // express path.
        selfPick = "1".equals(getArguments().getString("selfPick"));
        llKuaiDi.setVisibility(selfPick ? View.GONE : View.VISIBLE);
        tvZiTi.setVisibility(selfPick ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is taken only for this request code, with result code 1 and non-null data.
        // Any other result leaves the previous choice as it was.
        if (requestCode == SELECT_KUAIDI && resultCode == 1 && data != null) {
            logisticsCode = data.getStringExtra("logisticsCode");
            logisticsName = data.getStringExtra("logisticsName");
            tvKuaiDi.setText(logisticsName);
        }
    }

    @OnClick({R.id.tvKuaiDi, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvKuaiDi:
                ActivitySwitcher.startFrgForResult(getActivity(), SelectKuaiDiCopNameFragment.class, SELECT_KUAIDI);
                break;
            case R.id.okID:
                // Both checks apply only to express orders; a self-pickup order goes straight to
                // the request.
                if (!selfPick && TextUtils.isEmpty(logisticsCode)) {
                    ToastUtil.show("请选择快递公司");
                    return;
                }
                if (!selfPick && TextUtils.isEmpty(etNo.getText().toString().trim())) {
                    ToastUtil.show("快递单号不能为空");
                    return;
                }
                // Self-pickup sends an empty tracking number. The entered number is trimmed, so
                // input made only of spaces is rejected above.
                orderSendMe(selfPick ? "" : etNo.getText().toString().trim());
                break;
        }
    }

    private void orderSendMe(String logisticsNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("logisticsCode", logisticsCode);
        params.put("logisticsName", logisticsName);
        params.put("logisticsNo", logisticsNo);
        mOkHttpHelper.post_json(getContext(), NetClass.orderSend, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("发货成功！");
                // Posted on the default EventBus so that subscribers learn of the shipment.
                EventBus.getDefault().post(new MessageEvent(18, null, null, null, null, null, null, null, null, null, null, null, null));
                // The activity closes 500 ms later through a Handler on the current thread's
                // looper, not at once.
                new Handler().postDelayed(() -> act.finish(), 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
