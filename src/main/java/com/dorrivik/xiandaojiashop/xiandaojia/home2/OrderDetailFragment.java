/*
 * Shows one order's details and the actions allowed in its current state. onCreateView reads oid
 * and type from the arguments, registers with EventBus and starts the orderDetail request. Its
 * onSuccess fills the text views, then a switch on orderState sets which sections and buttons are
 * visible, and then a switch on deliverWay sets the delivery text and address. onViewClicked
 * handles verification, printing, calls, logistics, shipping and the refund approve or refuse
 * dialogs. The phone, logistics, selfPick, deliverWay and applyRefundAmount fields are only filled
 * by a detail response, so those clicks depend on a load having completed. A successful
 * verification or refund audit posts MessageEvent 18, which this fragment also receives, and then
 * closes the screen.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.OrderGoodsListBean;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.xiandaojiashop.utils.ListUtil;
import com.dorrivik.xiandaojiashop.utils.TellUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.MyDialog;
import com.dorrivik.xiandaojiashop.view.MyGridView;
import com.dorrivik.xiandaojiashop.view.NormalDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.OrderDetailInProductAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.home2.adapter.ImageAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingJiaListFragment;
import com.dorrivik.xiandaojiashop.zitifragment.SelectKuaiDiCopNameFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends TitleFragment {

    private static final String TAG = "OrderDetailFragment";
    /**
     * Request code used by callPhoneShopJia's ActivityCompat request; the permission proxy maps
     * only 1004 to a method, so a grant under this code triggers nothing in this class.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * oid and type come from the fragment arguments. The others are null until a detail response
     * arrives and are overwritten on each reload; applyRefundAmount is assigned only when the
     * order state is "10".
     */
    private String oid, phone, type, logisticsName, logisticsCode, logisticsNo, selfPick, deliverWay,applyRefundAmount;
    /**
     * Replaced on every successful detail load and handed to a new OrderDetailInProductAdapter.
     */
    private List<OrderGoodsListBean> orderGoodsList;
    /**
     * Holds the most recent orderDetail response, replaced on each reload.
     */
    private CuiResultBean resultBeanDaYin;

    /**
     * 物流信息
     */
    @BindView(R.id.fahuoImage)
    ImageView fahuoImage;
    /**
     * Its text is set by the deliverWay switch; it is left untouched when deliverWay is not "1",
     * "2" or "3".
     */
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    // 门店名称
    @BindView(R.id.shopName)
    TextView shopName;
    // 联系骑手
    @BindView(R.id.lianXiShouPaiYuan)
    TextView lianXiShouPaiYuan;
    //商品列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 配送费用
    @BindView(R.id.tv1)
    TextView tv1;
    // 优惠金额
    @BindView(R.id.tv2)
    TextView tv2;
    // 实付金额
    @BindView(R.id.tv3)
    TextView tv3;
    // 支付金额
    @BindView(R.id.tv4)
    TextView tv4;
    // 订单编号
    @BindView(R.id.tv5)
    TextView tv5;
    // 收货地址
    @BindView(R.id.tv6)
    TextView tv6;
    // 支付方式
    @BindView(R.id.tv7)
    TextView tv7;
    // 下单时间
    @BindView(R.id.tv8)
    TextView tv8;
    // 订单备注
    @BindView(R.id.tv9)
    TextView tv9;
    // 接单时间
    @BindView(R.id.tv10)
    TextView tv10;
    /**
     * Always given the fixed label 收派员送达时间 by the detail response handler, with tv12 showing
     * takeDate beside it.
     */
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    // 申请退款时间
    @BindView(R.id.tv13)
    TextView tv13;
    // 退款审核时间
    @BindView(R.id.tv14)
    TextView tv14;


    // 订单状态
    @BindView(R.id.tv1State)
    TextView tv1State;
    /**
     * Secondary state label inside llViewState, filled only for states 7, 10, 11 and 12, which are
     * also the only states that show llViewState.
     */
    @BindView(R.id.tv2State)
    TextView tv2State;
    // 退款图片
    @BindView(R.id.gvImage)
    MyGridView gvImage;
    // 退款理由
    @BindView(R.id.tvTuiDanInfo)
    TextView tvTuiDanInfo;

    // 是否需要发票
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    // 去发货
    @BindView(R.id.quFaHuo)
    TextView quFaHuo;


    /**
     * Time rows toggled per state: row 1 is visible for states 5, 6, 7, 10, 11 and 12, while row 2
     * is hidden in every listed state.
     */
    @BindView(R.id.xianTimeView1)
    RelativeLayout xianTimeView1;
    @BindView(R.id.xianTimeView2)
    RelativeLayout xianTimeView2;
    /**
     * Row 3 is shown only for state 7; row 4 only for states 10, 11 and 12.
     */
    @BindView(R.id.xianTimeView3)
    RelativeLayout xianTimeView3;
    @BindView(R.id.xianTimeView4)
    RelativeLayout xianTimeView4;
    /**
     * Row 5 is shown for states 5, 6, 11 and 12.
     */
    @BindView(R.id.xianTimeView5)
    RelativeLayout xianTimeView5;

    // 收货地址
    @BindView(R.id.xianView6)
    LinearLayout xianView6;
    // 支付方式
    @BindView(R.id.xianView7)
    RelativeLayout xianView7;
    /**
     * Holds tv2State, the refund reason and the refund image grid; visible only for states 7, 10,
     * 11 and 12.
     */
    @BindView(R.id.llViewState)
    LinearLayout llViewState;
    // 退款操作
    @BindView(R.id.allCaoZuoView)
    LinearLayout allCaoZuoView;
    //    确认退款
    @BindView(R.id.buttonTv1)
    TextView buttonTv1;
    //    拒绝退款
    @BindView(R.id.buttonTv2)
    TextView buttonTv2;
    // 订单完成，用户评价
    @BindView(R.id.userPingJia)
    RelativeLayout userPingJia;

    /**
     * Hidden by every branch of the order state switch.
     */
    @BindView(R.id.llViewButton3)
    TextView llViewButton3;
    /**
     * Dials the order's contact phone through the 1004 permission path; the customer service
     * number goes through callPhoneShopJia instead.
     */
    @BindView(R.id.llViewButton1) LinearLayout llViewButton1;
    @BindView(R.id.llViewButton2) LinearLayout llViewButton2;
    /**
     * Relabelled 核销 and shown when the type argument is "hx"; tapping it asks for confirmation and
     * then calls orderTakeMethod.
     */
    @BindView(R.id.daYinTv1)
    TextView daYinTv1;
    /**
     * Triggers print() directly; hidden in "hx" mode.
     */
    @BindView(R.id.daYinTv2)
    TextView daYinTv2;


    /**
     * The handler runs on whichever thread posted the event. Event 18 is posted by orderTakeMethod
     * and orderRefundAuditMe below, so the detail reloads synchronously inside their post() call,
     * before they close the screen.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Any poster of type 18 triggers a reload while this fragment is registered, that is,
        // between onCreateView and onDestroyView.
        if (event.getMessageType() == 18) {// 商品发货成功了
            Log.e(TAG, "getEventmessage:  http  收到发货成功了");
            // Only starts a new request with the stored oid and the current session uid; the views
            // are refilled later in that request's onSuccess.
            orderDetailMe(oid, SPTool.getSessionValue("uid"));
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    /**
     * A single Bundle reused for every navigation in onViewClicked, so keys put for one target
     * stay in it when another target is opened later. For example, the logistics keys still ride
     * along when quFaHuo opens FaHuoFragment.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so a null container throws NullPointerException here.
        View view = View.inflate(container.getContext(), R.layout.orderdetailfragment_layout, null);
        // Binding must happen before any @BindView field is touched, including the "hx" branch
        // below and every response handler.
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing when the earlier registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        // getArguments() must be non-null and carry "oid"; a missing "type" is allowed and simply
        // skips the "hx" branch.
        oid = getArguments().getString("oid");
        type = getArguments().getString("type");
        // The request is asynchronous, so the "hx" adjustments below run before any response fills
        // the views.
        orderDetailMe(oid, SPTool.getSessionValue("uid"));
        // The "hx" mode turns the first action into verification and hides printing; any other
        // type, including null, keeps the layout's default buttons.
        if (type != null && type.equals("hx")) {
            daYinTv1.setVisibility(View.VISIBLE);
            daYinTv1.setText("核销");
            daYinTv2.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 订单详情（1待支付 2待接单 3待取货 4待发货 5待收货 6待评价 7已完成 8已取消 9已拒单 10退款待审核 11退款成功 12退款失败）
     *
     * @param oid
     * @param uid
     */
    private void orderDetailMe(String oid, String uid) {
        // The request body holds the order id and the logged-in uid; the response is parsed into a
        // CuiResultBean.
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("uid", uid);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Kept even when the field updates below fail.
                resultBeanDaYin = resultBean;
                // Any exception here abandons the rest of this block silently, but the state and
                // delivery switches still run. Example: if store is null, the first setText
                // throws, so phone, deliverWay and the logistics fields keep their previous values
                // (null on first load), and the deliverWay switch then matches nothing.
                try {
                    // 门店名称
                    shopName.setText(resultBean.store.name);
                    // 商品列表
                    orderGoodsList = resultBean.orderGoodsList;
                    // A new adapter and layout manager are installed on every reload, replacing
                    // the previous list.
                    OrderDetailInProductAdapter orderDetailInProductAdapter = new OrderDetailInProductAdapter(getActivity(), orderGoodsList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(orderDetailInProductAdapter);
                    // 配送费用
                    tv1.setText(resultBean.carriage);
                    // 优惠金额
                    tv2.setText("- ¥" + resultBean.couponValue);
                    // 实付金额
                    tv3.setText("¥" + resultBean.payAmount);
                    // 支付金额
                    tv4.setText("¥" + resultBean.payAmount);
                    // 订单编号
                    tv5.setText(oid);
                    // 订单编号
                    if (resultBean.groupOrderId != null) {
                        tv5.setText(resultBean.groupOrderId);
                    }
                    // These three values are read only when fahuoImage is tapped, which passes
                    // them to WuLiuInfoFragment.
                    logisticsCode = resultBean.logisticsCode;
                    logisticsName = resultBean.logisticsName;
                    logisticsNo = resultBean.logisticsNo;
                    // selfPick is passed on to FaHuoFragment; deliverWay drives the delivery
                    // switch after the state switch.
                    selfPick = resultBean.selfPick;
                    deliverWay = resultBean.deliverWay;

                    // Read by the llViewButton1 click; tv6 uses resultBean.phone directly instead.
                    phone = resultBean.phone;

                    // 支付方式
                    xianView7.setVisibility(View.GONE);
                    String payChannel = resultBean.payChannel;
                    if (!TextUtils.isEmpty(payChannel)) {
                        xianView7.setVisibility(View.VISIBLE);
                        switch (payChannel) {
                            // 1余额支付，2支付宝支付，3微信支付
                            case "1":
                                tv7.setText("余额支付");
                                break;
                            case "2":
                                tv7.setText("支付宝支付");
                                break;
                            case "3":
                                tv7.setText("微信支付");
                                break;
                        }
                    }
                    // 下单时间
                    tv8.setText(resultBean.placeDate);
                    // 是否需要发票
                    if (resultBean.invoice != null && resultBean.invoice.equals("1")) {
                        tvInvoice.setText("是");
                    }

                    // 订单备注
                    String memberRemarks = resultBean.memberRemarks;
                    // TextUtils.isEmpty treats null and "" alike, so both show 暂无备注.
                    if (TextUtils.isEmpty(memberRemarks)) {
                        tv9.setText("暂无备注");
                    } else {
                        tv9.setText(memberRemarks);
                    }
                    // 接单时间
                    tv10.setText(resultBean.receiveDate);
                    tv11.setText("收派员送达时间");
                    tv12.setText(resultBean.takeDate);
                    // 申请退款时间
                    tv13.setText(resultBean.refundApplyDate);
                    // 退款审核时间
                    tv14.setText(resultBean.refundAuditDate);
                } catch (Exception e) {
                }
                // Runs outside the try block, so a null orderState makes the string switch throw
                // NullPointerException. Each listed state sets the full set of visibilities; an
                // unlisted value leaves every view as the previous load left it.
                switch (resultBean.orderState) {
                    // 1待支付
                    case "1":
                        tv1State.setText("待支付");
                        // States 1, 2, 3, 8 and 9 hide every action and time row and differ only
                        // in the state text.
                        quFaHuo.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 2待接单
                    case "2":
                        tv1State.setText("待接单");
                        quFaHuo.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);
                        break;
                    // 3待取货
                    case "3":
                        tv1State.setText("待取货");
                        quFaHuo.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);
                        break;
                    // 4待发货
                    case "4":
                        tv1State.setText("等待发货");
                        // State 4 differs from states 1 to 3 only by showing quFaHuo, the single
                        // entry to FaHuoFragment.
                        quFaHuo.setVisibility(View.VISIBLE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);
                        break;
                    // 5待收货
                    case "5":
                        tv1State.setText("待收货");
                        quFaHuo.setVisibility(View.GONE);
                        // From here on, states 5, 6, 7, 10, 11 and 12 hide tv1State after setting
                        // its text, and no branch sets it visible again, so it stays hidden on
                        // later reloads.
                        tv1State.setVisibility(View.GONE);
                        // fahuoImage is turned on here and for states 6 and 7, but the deliverWay
                        // switch that runs afterwards hides it again for ways "2" and "3".
                        fahuoImage.setVisibility(View.VISIBLE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.VISIBLE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 6待评价
                    case "6":
                        tv1State.setText("待评价");
                        quFaHuo.setVisibility(View.GONE);
                        tv1State.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.VISIBLE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.VISIBLE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);
                        break;
                    // 7已完成
                    case "7":
                        tv1State.setText("已完成");
                        quFaHuo.setVisibility(View.GONE);
                        tv1State.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.VISIBLE);
                        // State 7 is the only state that shows the rating entry userPingJia, and
                        // it hides the refund reason text.
                        llViewState.setVisibility(View.VISIBLE);
                        tv2State.setText("用户已收货");
                        tvTuiDanInfo.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.VISIBLE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.VISIBLE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 8已取消
                    case "8":
                        tv1State.setText("已取消");
                        quFaHuo.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 9已拒单
                    case "9":
                        tv1State.setText("已拒单");
                        quFaHuo.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.GONE);

                        xianTimeView1.setVisibility(View.GONE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.GONE);
                        xianTimeView5.setVisibility(View.GONE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 10退款待审核
                    case "10":
                        // The only place applyRefundAmount is assigned; the refund dialogs opened
                        // from buttonTv1 and buttonTv2 read this value.
                        applyRefundAmount = resultBean.applyRefundAmount;
                        tv1State.setText("退款待审核");
                        tv1State.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.VISIBLE);
                        tv2State.setText("退款待审核");
                        quFaHuo.setVisibility(View.GONE);
                        tvTuiDanInfo.setVisibility(View.VISIBLE);
                        // 退款理由
                        tvTuiDanInfo.setText(resultBean.refundReason + ":" + resultBean.refundRemarks);
                        // The grid is only filled when there are images; otherwise gvImage is not
                        // touched here.
                        if (!ListUtil.isEmpty(resultBean.refundImages)) {
                            gvImage.setVisibility(View.VISIBLE);
                            gvImage.setAdapter(new ImageAdapter(mContext, resultBean.refundImages));
                            gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    // A new, unattached ImageView serves as the viewer's source
                                    // view instead of the tapped grid cell; the position selects
                                    // which image opens first.
                                    showImage(new ImageView(getActivity()), resultBean.refundImages, position);
                                }
                            });
                        }
                        // Hidden for states 10, 11 and 12, and no branch shows it again.
                        lianXiShouPaiYuan.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.VISIBLE);
                        xianTimeView5.setVisibility(View.GONE);

                        // State 10 is the only state that shows the refund action area and both
                        // refund buttons.
                        allCaoZuoView.setVisibility(View.VISIBLE);
                        //    确认退款
                        buttonTv1.setVisibility(View.VISIBLE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.VISIBLE);

                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);

                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 11退款成功
                    case "11":
                        tv1State.setText("退款成功");
                        tv1State.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.VISIBLE);
                        tv2State.setText("退款成功");
                        quFaHuo.setVisibility(View.GONE);
                        tvTuiDanInfo.setVisibility(View.VISIBLE);
                        // 退款理由
                        tvTuiDanInfo.setText(resultBean.refundReason);

                        lianXiShouPaiYuan.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.VISIBLE);
                        xianTimeView5.setVisibility(View.VISIBLE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);

                        break;
                    // 12退款失败
                    case "12":
                        tv1State.setText("退款失败");
                        tv1State.setVisibility(View.GONE);
                        fahuoImage.setVisibility(View.GONE);
                        llViewState.setVisibility(View.VISIBLE);
                        tv2State.setText("退款失败");
                        quFaHuo.setVisibility(View.GONE);
                        tvTuiDanInfo.setVisibility(View.VISIBLE);
                        // 退款理由
                        tvTuiDanInfo.setText(resultBean.refundReason);

                        lianXiShouPaiYuan.setVisibility(View.GONE);
                        //支付方式
                        xianView7.setVisibility(View.VISIBLE);

                        xianTimeView1.setVisibility(View.VISIBLE);
                        xianTimeView2.setVisibility(View.GONE);
                        xianTimeView3.setVisibility(View.GONE);
                        xianTimeView4.setVisibility(View.VISIBLE);
                        xianTimeView5.setVisibility(View.VISIBLE);
                        allCaoZuoView.setVisibility(View.GONE);
                        //    确认退款
                        buttonTv1.setVisibility(View.GONE);
                        //    拒绝退款
                        buttonTv2.setVisibility(View.GONE);
                        // 订单完成，用户评价
                        userPingJia.setVisibility(View.GONE);
                        llViewButton3.setVisibility(View.GONE);
                        break;
                }

                // A null deliverWay is mapped to "" so the string switch cannot throw and no case
                // matches. Because this runs after the state switch, its fahuoImage changes
                // override it. Example: state "5" with deliverWay "2" first shows fahuoImage and
                // then hides it here.
                switch (deliverWay == null ? "" : deliverWay){
                    case "1":
                        // 配送方式
                        tvOrderType.setText("配送方式：邮寄");
                        xianView6.setVisibility(View.VISIBLE);
                        // Address parts are joined with no separators, then four spaces, then the
                        // name and phone with none between; any null part prints as "null".
                        tv6.setText(resultBean.province + resultBean.city + resultBean.district + resultBean.location + "    " + resultBean.name + resultBean.phone);
                        break;
                    case "2":
                        // 配送方式
                        tvOrderType.setText("配送方式：自提");
                        xianView6.setVisibility(View.VISIBLE);
                        tv6.setText(resultBean.province + resultBean.city + resultBean.district + resultBean.location + "    " + resultBean.name + resultBean.phone);
                        fahuoImage.setVisibility(View.GONE);
                        break;
                    case "3":
                        // 配送方式
                        tvOrderType.setText("配送方式：商家配送");
                        // The address row is hidden, so the fallback text set on tv6 stays out of
                        // view.
                        xianView6.setVisibility(View.GONE);
                        tv6.setText("自提订单,暂无收货地址");
                        fahuoImage.setVisibility(View.GONE);
                        break;
                }
            }

            // On failure nothing changes, so the views keep the previous load's content.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 核销订单
     *
     * @param oid
     * @param uid
     */
    private void orderTakeMethod(String oid, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("uid", uid);
        // The body is taken as a raw String and parsed by hand below.
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderTake, params, new SpotsCallBack<String>(getActivity()) {
            @Override
            public void onSuccess(Response response, String result) {
                CuiResultBean resultBean = new Gson().fromJson(result, CuiResultBean.class);
                // "0" is the success code; a body without a result field throws
                // NullPointerException on equals.
                if (resultBean.result.equals("0")) {
                    ToastUtil.show("核销成功！");
                    EventBus.getDefault().post(new MessageEvent(18, null, null, null, null, null, null, null, null, null, null, null, null));
                    act.finishSelf();
                } else {
                    // On failure the server's resultNote is shown, and the confirm handler is
                    // empty, so the screen stays open.
                    new CustomHintDialog(mContext,
                            "提示", resultBean.resultNote, "确定",
                            new CustomHintDialog.OnConfirmClickListener() {
                                @Override
                                public void OnConfirm() {

                                }
                            }).show();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 打印订单
     *
     */
    private void print() {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("uid", SPTool.getSessionValue("uid"));
        // Uses mContext instead of getContext(); any successful response shows the toast without
        // checking the result code.
        OkHttpHelper.getInstance().post_json(mContext, NetClass.print, params, new SpotsCallBack<CuiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("打印成功！");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 退款理由查看大图展示
     *
     * @param iv
     * @param images
     * @param position
     */
    private void showImage(ImageView iv, List<String> images, int position) {
        List<Object> urls = new ArrayList<>();
        // The copy is needed because a List<String> is not a List<Object> in Java, and the viewer
        // takes objects.
        urls.addAll(images);
        // The images are loaded through the inner ImageLoader class.
        new XPopup.Builder(getActivity()).asImageViewer(iv, position, urls, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Every position update points back to the same iv, so the viewer has a single
                // source view for all images.
                popupView.updateSrcView(iv); //当ImageViewerPopupView切换了位置，你可以在回调这里更新源View
            }
        }, new ImageLoader()).show();
    }

    @OnClick({R.id.llViewButton1, R.id.llViewButton2, R.id.fahuoImage, R.id.userPingJia, R.id.quFaHuo, R.id.llViewButton3, R.id.buttonTv1, R.id.buttonTv2, R.id.daYinTv1, R.id.daYinTv2, R.id.lianXiShouPaiYuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 核销
            case R.id.daYinTv1:
                // Verification runs only when the right-hand 确定 button is pressed; the left button
                // does nothing.
                new NormalDialog(mContext, "确定核销该订单？", "取消", "确定", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {
                            }
                            @Override
                            public void OnRightClick() {
                                orderTakeMethod(oid, SPTool.getSessionValue("uid"));
                            }
                        }).show();
                break;
            // 打印
            case R.id.daYinTv2:
                // Printing starts at once, with no confirmation dialog.
                print();
                break;
            // 拨打订单联系电话
            case R.id.llViewButton1:
                // Does nothing until a detail load has filled phone with a non-empty value.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone();
                }
                break;
            // 联系客服
            case R.id.llViewButton2:
                // The customer-service number is read from the session store, not from the order.
                callPhoneShopJia(SPTool.getSessionValue("keFu_phone"));
                break;
            // 物流信息
            case R.id.fahuoImage:
                // Before any detail load these values are null and are passed on as null.
                bundle.putString("logisticsCode", logisticsCode);
                bundle.putString("logisticsName", logisticsName);
                bundle.putString("logisticsNo", logisticsNo);
                ActivitySwitcher.startFragment(getActivity(), WuLiuInfoFragment.class, bundle);
                break;
            // 评价
            case R.id.userPingJia:
                // Overwrites any oid left in the shared bundle with an empty string before opening
                // PingJiaListFragment.
                bundle.putString("oid", "");
                bundle.putString("gid", "");
                ActivitySwitcher.startFragment(getActivity(), PingJiaListFragment.class, bundle);
                break;
            // 去发货
            case R.id.quFaHuo:
                // Reachable only while quFaHuo is visible, which is state 4.
                bundle.putString("oid", oid);
                bundle.putString("selfPick", selfPick);
                ActivitySwitcher.startFragment(getActivity(), FaHuoFragment.class, bundle);
                break;
            // 确认退款
            case R.id.buttonTv1:
                // applyRefundAmount is set only by a state-10 load, and the refund buttons are
                // visible only in that state.
                showAgreeRefundDialog(oid, applyRefundAmount);
                break;
            // 拒绝退款
            case R.id.buttonTv2:
                showRefuseRefundDialog(oid, applyRefundAmount);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches to the permission proxy, which calls pmsCallPhoneSuccess for a
        // grant under code 1004; other codes reach no method here.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The code 1004 must match both the request in callPhone and the permission proxy's case.
     */
    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        // Dials the order's contact phone field, not the customer-service number.
        TellUtil.tell(getActivity(), phone);
    }

    private void callPhone() {
        // phone is null until a detail load has succeeded; the caller has already rejected empty
        // values.
        if (phone != null) {
            // Below API 23 permissions are granted at install time, so the call goes straight to
            // the grant handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                /*授权成功*/
                pmsCallPhoneSuccess();
            }
        }
    }

    /**
     * 联系客服
     */
    private void callPhoneShopJia(String phone) {
        // There are three outcomes. If permission is already granted, the number is dialled. If a
        // rationale should be shown, the user is sent to the app's settings page. Otherwise the
        // permission is requested with code 1. After a request nothing dials automatically, so the
        // user has to tap again once the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Android returns true here after the user has denied the permission before without
            // choosing never ask again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the settings screen at this app's own details page.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 不提示用户
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);

            }
        } else {
            callShopJiaPhone(phone);
        }

    }

    /**
     * 用户打电话
     */
    public void callShopJiaPhone(String phoneNum) {
        // 用intent启动拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call; a null number becomes "tel:null".
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 确认退款提示框
     *
     * @param oid
     */
    private void showAgreeRefundDialog(String oid, String applyRefundAmount) {
        View view1 = getLayoutInflater().inflate(R.layout.dialog_goutong5, null);
        // setCancelable(false) stops back presses and outside taps from closing the dialog. Only
        // quxiaoTV, guanImage, or a finished audit request (success or error) dismisses it.
        final MyDialog mMyDialog = new MyDialog(getActivity(), 0, 0, view1, R.style.DialogTheme2);
        mMyDialog.setCancelable(false);
        mMyDialog.show();
        final EditText edit1 = view1.findViewById(R.id.edit1);

        // Prefilled with the requested amount; the field stays editable, and whatever it contains
        // when okID is pressed is sent as refundAmount.
        edit1.setText(applyRefundAmount);

        view1.findViewById(R.id.tv1Name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), SelectKuaiDiCopNameFragment.class);
            }
        });
        view1.findViewById(R.id.quxiaoTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        view1.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        view1.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text must be non-empty; otherwise a toast is shown and the dialog
                // stays open.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastUtil.show("退款金额不能为空");
                    return;
                }
                // State "1" approves the refund; the remarks are sent as an empty string.
                orderRefundAuditMe(oid, edit1.getText().toString().trim(), "1", "", mMyDialog);
            }
        });
    }
    /**
     * 拒绝退款提示框
     *
     * @param oid
     */
    private void showRefuseRefundDialog(String oid, String applyRefundAmount) {
        // Uses the same dialog setup as the approve dialog, but its field holds the refusal reason
        // instead of an amount.
        View view1 = getLayoutInflater().inflate(R.layout.dialog_goutong6, null);
        final MyDialog mMyDialog = new MyDialog(getActivity(), 0, 0, view1, R.style.DialogTheme2);
        mMyDialog.setCancelable(false);
        mMyDialog.show();
        final EditText edit1 = view1.findViewById(R.id.edit1);
        view1.findViewById(R.id.tv1Name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), SelectKuaiDiCopNameFragment.class);
            }
        });
        view1.findViewById(R.id.quxiaoTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        view1.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        view1.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A refusal needs a non-blank reason; a blank one leaves the dialog open.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastUtil.show("退款原因不能为空");
                    return;
                }
                // State "0" refuses the refund; the amount is sent as an empty string and the
                // trimmed reason as refundAuditRemarks.
                orderRefundAuditMe(oid, "", "0", edit1.getText().toString().trim(), mMyDialog);
            }
        });
    }

    /**
     * 退款审核
     *
     * @param oid
     * @param refundAmount        退款金额
     * @param state               状态：（0：未通过，1：通过）
     * @param refundAuditRemarks  未通过信息
     * @param mMyDialog
     */
    private void orderRefundAuditMe(String oid, String refundAmount, String state, String refundAuditRemarks,
                                     MyDialog mMyDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("refundAmount", refundAmount);
        params.put("state", state);
        params.put("refundAuditRemarks", refundAuditRemarks);
        // The uid is read from the session at call time, not from the fragment's fields.
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.orderRefundAudit, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Posted on every successful response regardless of its result code. The dialog is
                // then dismissed, the server's note is shown, and the screen finishes 500 ms
                // later.
                EventBus.getDefault().post(new MessageEvent(18, null, null, null, null, null, null, null, null, null, null, null, null));
                mMyDialog.dismiss();
                ToastUtil.show(resultBean.resultNote);
                // new Handler() binds to the current thread's Looper and throws if that thread has
                // none.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the dialog closes but the screen stays open, so the user can reopen the
                // dialog and retry.
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * Supplies image loading for the viewer opened by showImage.
     */
    class ImageLoader implements  XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，只能拿到缩略图
            Glide.with(imageView).load(url).apply(new RequestOptions()
                    .placeholder(R.mipmap.imageerror)
                    .override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                // submit().get() blocks the calling thread until the download finishes; any
                // failure is printed and null is returned instead.
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; after this, type 18 events no longer reload
        // the detail.
        EventBus.getDefault().unregister(this);
    }
}
