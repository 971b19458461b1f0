/*
 * Renews a membership. On creation it loads the renewal periods and their prices, shows the first
 * price by default, and fills a spinner whose choice updates monthly and price. Three rows choose
 * a payment option. The confirm button maps that option to a payMethod code and places an order,
 * and the order's oid then drives one of three payment paths. The paths are balance with a pay
 * password, the Alipay SDK run on a background thread and reported back through mHandler, or a
 * WeChat pay request built from the server response. Balance payment finishes act on success,
 * while the Alipay path only shows a toast.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.paybean.Lialipaybean;
import com.dorrivik.xiandaojiashop.paybean.PayResult;
import com.dorrivik.xiandaojiashop.paybean.Pay_itembean;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

/**
 * 会员续费
 */
public class SelectPayTypeFragment extends TitleFragment {
    private static final String TAG = "SelectPayTypeFragment";
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.selectImage1)
    ImageView selectImage1;
    @BindView(R.id.selectImage2)
    ImageView selectImage2;
    @BindView(R.id.selectImage3)
    ImageView selectImage3;
    @BindView(R.id.okID1)
    TextView okID1;
    /**
     * These two lists are parallel: index i of each comes from the same dataList entry, so one
     * spinner position picks a month and its matching price.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();    //显示的数据
    List<String> spinnerlist = new ArrayList<>();             //价钱
    /**
     * This is the UI option, not the server's code. "1", "2" and "3" follow relView1 to relView3,
     * and they are translated to payMethod only when the confirm button is tapped.
     */
    private String selectPayType = "1";
    /**
     * Both start null and are filled from the first dataList entry, then overwritten by each
     * spinner selection. monthly is the value the order sends.
     */
    private String monthly;//续费月份
    private String price;//价钱

    @Override
    public String getTitleName() {
        return "会员续费";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.selectpaytypefragment_layout, null);
        ButterKnife.bind(this, view);
        // The listener reads both lists at the same position, so it relies on getVipPriceType
        // filling them together before the spinner has any data.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //在这里获取选择的数据

                price = spinnerlist.get(position);
                monthly = stringArrayList.get(position);
                tv1.setText("¥ " + price);
                Log.e(TAG, "onSuccess: spinner_type  http" + monthly + price);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listener is set; the lists and the spinner are filled later, when the
        // response callback arrives.
        getVipPriceType();

        return view;
    }

    /**
     * 获取会员价格类型
     */
    private void getVipPriceType() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // A failure or error response reaches only empty callbacks, so the price label and the
        // spinner stay unfilled.
        mOkHttpHelper.post_json(getContext(), NetClass.vipMonthlyPrice, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // With an empty dataList no default price is shown and the spinner is given an
                // empty list.
                if (cuiResultBean.dataList.size() > 0) {
                    monthly = cuiResultBean.dataList.get(0).monthly;
                    price = cuiResultBean.dataList.get(0).price;
                    Log.e(TAG, "onSuccess: spinner_type   http" + price + monthly);
                    tv1.setText("¥ " + price);
                }

                // Example: entries (monthly "1", price "30") and ("3", "80") give stringArrayList
                // ["1","3"] and spinnerlist ["30","80"]. Selecting position 1 then sets monthly to
                // "3" and shows "¥ 80".
                for (int i = 0; i < cuiResultBean.dataList.size(); i++) {
                    stringArrayList.add(cuiResultBean.dataList.get(i).monthly);
                    spinnerlist.add(cuiResultBean.dataList.get(i).price);
                }

                // The spinner displays the month values only; prices are reached through the
                // shared index.
                niceSpinner.attachDataSource(stringArrayList);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.okID1})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.relView1:
                // Each row shows its own check image as xuanzecui3 and resets the other two to
                // xuanzecui1, so exactly one option looks chosen.
                selectPayType = "1";
                selectImage1.setImageResource(R.drawable.xuanzecui3);
                selectImage2.setImageResource(R.drawable.xuanzecui1);
                selectImage3.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.relView2:
                selectPayType = "2";
                selectImage2.setImageResource(R.drawable.xuanzecui3);
                selectImage1.setImageResource(R.drawable.xuanzecui1);
                selectImage3.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.relView3:
                selectPayType = "3";
                selectImage3.setImageResource(R.drawable.xuanzecui3);
                selectImage1.setImageResource(R.drawable.xuanzecui1);
                selectImage2.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.okID1:
                // The end options are swapped when mapped to server codes: option "1" sends
                // payMethod "3" (WeChat), "2" sends "2" (Alipay), and "3" sends "1" (balance).
                // With the default option "1", a tap ends in wxPay.
                switch (selectPayType) {
                    case "1":
                        vipMonthlyPlaceOrderMe(monthly, "3", SPTool.getSessionValue("uid"));
                        break;
                    case "2":
                        vipMonthlyPlaceOrderMe(monthly, "2", SPTool.getSessionValue("uid"));
                        break;
                    case "3":
                        vipMonthlyPlaceOrderMe(monthly, "1", SPTool.getSessionValue("uid"));
                        break;
                }

                break;
        }

    }


    /**
     * 月费续费下单
     *
     * @param monthly    月份
     * @param payMethod  支付方式 1 余额 2 支付宝 3 微信支付
     * @param uid        用户uid
     */
    private void vipMonthlyPlaceOrderMe(String monthly, String payMethod, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("monthly", monthly);
        params.put("payMethod", payMethod);
        params.put("uid", uid);
        // A network failure shows a toast, while a server error response goes to the empty onError
        // with no message.
        mOkHttpHelper.post_json(getContext(), NetClass.vipMonthlyPlaceOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // oid identifies the order just placed and is passed unchanged to whichever
                // payment call follows.
                String oid = cuiResultBean.oid;
                // payMethod is this method's argument, captured by the callback, so the chosen
                // path always matches the code the order was placed with.
                switch (payMethod) {
                    // Without "1" in the session's hasPayPassword, the user is sent to SetTxPswFra
                    // and the order stays unpaid. A later tap on the confirm button places a new
                    // order.
                    case "1":
                        //余额支付
                        if (!SPTool.getSessionValue("hasPayPassword").equals("1")) {
                            ActivitySwitcher.startFragment(act, SetTxPswFra.class);
                            return;
                        }
                        // The password typed into the dialog goes to yuEPay as entered, together
                        // with the oid and channel "1".
                        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                            @Override
                            public void onSuccess(String payWord) {
                                yuEPay(oid, "1", SPTool.getSessionValue("uid"), payWord);
                            }
                        }).show(getActivity().getSupportFragmentManager(), "Menu");

                        break;
                    case "2":
                        // payChannel repeats the payMethod value, so the pay call names the same
                        // method as the order.
                        aliPay(oid, "2", SPTool.getSessionValue("uid"));
                        break;
                    case "3":
                        wxPay(oid, "3", SPTool.getSessionValue("uid"));
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 月费续费支付接口(余额支付)
     */
    private void yuEPay(String oid, String payChannel, String uid, String payPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("payChannel", payChannel); //1 余额  2支付宝 3微信
        params.put("uid", uid);
        params.put("payPassword", payPassword);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.vipMonthlyOrderPay, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                // The 500 ms delay lets the success toast appear before act is finished.
                ToastUtil.show("续费成功！");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        act.finish();
                    }
                }, 500);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 月费续费支付接口（支付宝）
     */
    private void aliPay(String oid, String payChannel, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("payChannel", payChannel); //1 余额  2支付宝 3微信
        params.put("uid", uid);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.vipMonthlyOrderPay, params, new SpotsCallBack<Lialipaybean>(getActivity()) {
            @Override
            public void onSuccess(Response response, Lialipaybean resultBean) {
                try {
                    // The body is the order string from the server, and it is handed unchanged to
                    // PayTask.payV2.
                    String orderInfo = resultBean.getBody();//订单信息
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why it runs on its
                            // own thread. Its result map is sent to mHandler as a Message tagged
                            // SDK_PAY_FLAG instead of being used here.
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    //必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    // Starting the thread returns at once, so this callback ends before the
                    // payment has a result.
                    payThread.start();

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Tags messages from the Alipay thread so that handleMessage can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the fragment. handleMessage therefore runs there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (SDK_PAY_FLAG == msg.what) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Only resultStatus "9000" shows the renewal toast. Any other status passes
                // silently, and act is not finished on this path.
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("续费成功！");
                }
            }
        }
    };

    /**
     * 月费续费支付接口（微信）
     */
    private void wxPay(String oid, String payChannel, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("payChannel", payChannel); //1 余额  2支付宝 3微信
        params.put("uid", uid);
        // Unlike the other two payment calls, this one sends with post instead of post_json and
        // uses getActivity() as the context.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.vipMonthlyOrderPay, params, new SpotsCallBack<Pay_itembean>(getActivity()) {
            @Override
            public void onSuccess(Response response, Pay_itembean resultBean) {
                // Every request field except packageValue comes from the server's body. sendReq
                // hands the request to the WeChat SDK, and this method does not wait for the
                // payment outcome.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();//appid
                request.partnerId = resultBean.getBody().getPartnerid(); //商户号
                request.prepayId = resultBean.getBody().getPrepayid();//预付款id
                request.packageValue = "Sign=WXPay"; //固定值
                request.nonceStr = resultBean.getBody().getNoncestr();//随机字符串
                request.timeStamp = resultBean.getBody().getTimestamp();//时间戳
                request.sign = resultBean.getBody().getSign();//签名
                api.sendReq(request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
