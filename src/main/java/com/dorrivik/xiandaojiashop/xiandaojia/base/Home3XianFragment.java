/*
 * Shows the shop owner's profile page and routes its menu entries. The profile is reloaded from
 * NetClass.myProfile on each resume and on each MessageEvent of type 13. A successful reload
 * updates the avatar, name, rating and VIP views, and keeps vipState, servicePhone and the whole
 * response in fields that the click handlers read later. Most entries require a uid in the session
 * map and send the user to LoginFragment otherwise. Calling the service number goes through
 * MPermissions with request code 1004, whose grant reaches pmsCallPhoneSuccess. Logging out posts
 * MessageEvent type 17, clears the uid, opens LoginFragment and finishes the host activity.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.CachableFrg;
import com.dorrivik.xiandaojiashop.utils.TellUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.ChengWeiWIPShopFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.DianPuInfoFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.MySettingFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingTaiJiangLiFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.SelectPayTypeFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home3XianFragment extends CachableFrg {

    private static final String TAG = "Home3XianFragment";
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.relView4)
    RelativeLayout relView4;
    @BindView(R.id.relView5)
    RelativeLayout relView5;
    @BindView(R.id.relView6)
    RelativeLayout relView6;
    @BindView(R.id.relView7)
    RelativeLayout relView7;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvVipDate)
    TextView tvVipDate;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.materialRatingBar)
    MaterialRatingBar materialRatingBar;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llView0)
    LinearLayout llView0;

    /**
     * Filled from the profile response. It is checked before dialing and passed to TellUtil once
     * CALL_PHONE is granted.
     */
    private String servicePhone;
    /**
     * Starts as "0" and is replaced by each profile response. It drives both the VIP views and the
     * relView6 branch.
     */
    private String vipState = "0";
    /**
     * The last successful profile response, null until one arrives. It is handed to
     * AppShareFragment through bundle.
     */
    private CuiResultBean resultBeanInfo;
    /**
     * One instance reused across clicks; putSerializable replaces the same key each time.
     */
    private Bundle bundle;

    @Override
    protected int rootLayout() {
        return R.layout.home3xianfragment_layout;
    }

    /**
     * Runs on the thread that posted the event. Only message type 13 triggers a profile reload
     * with the session uid; other types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {

        if (messageEvent.getMessageType() == 13) {
            Log.e(TAG, "getEventmessage: http    " + "更新个人信息");
            myProfileMe(SPTool.getSessionValue("uid"));
        }
    }

    @Override
    protected void initView() {

        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the pages opened from here appear when the
        // user comes back.
        myProfileMe(SPTool.getSessionValue("uid"));
    }

    /**
     * Posts the uid to NetClass.myProfile. Only onSuccess changes any state, so after a failure or
     * error the screen keeps the values from the last good response.
     */
    private void myProfileMe(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        mOkHttpHelper.post_json(getContext(), NetClass.myProfile, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                resultBeanInfo = resultBean;

                // Loads the logo into the round avatar, showing imageerror while loading and if
                // the load fails.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.mipmap.imageerror)
                        .error(R.mipmap.imageerror))
                        .load(resultBean.logo)
                        .into(circleImageView1);

                vipState = resultBean.vipState;
                // "0" and "3" hide the badge, the renew button and the expiry date. "1" and "2" show
                // them. Any other value leaves the views unchanged.
                switch (vipState) {
                    case "0":
                    case "3":
                        ivVip.setVisibility(View.GONE);
                        tvButton1.setVisibility(View.INVISIBLE);
                        tvVipDate.setText("");
                        break;
                    case "1":
                    case "2":
                        ivVip.setVisibility(View.VISIBLE);
                        tvButton1.setVisibility(View.VISIBLE);
                        tvVipDate.setText("会员到期日期：" + resultBean.vipDate);
                        break;
                }

                servicePhone = resultBean.servicePhone;
                // The number is also stored in the session map under keFu_phone.
                SPTool.addSessionMap("keFu_phone", servicePhone);
                tvName.setText(resultBean.name);
                // score arrives as a string and is parsed with Float.valueOf, e.g. "4.5" shows
                // four and a half stars.
                materialRatingBar.setRating(Float.valueOf(resultBean.score));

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
     * Every entry except relView4 and okID first requires a non-empty session uid. Without one it
     * shows a login prompt, opens LoginFragment and returns.
     */
    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.relView4, R.id.relView5, R.id.relView6, R.id.relView7, R.id.tvButton1, R.id.okID, R.id.llView0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llView0:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }
                // When logged in, this entry does nothing further.
                break;
            case R.id.relView1:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), DianPuInfoFragment.class);
                break;
            case R.id.relView2:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }

                ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
                break;
            case R.id.relView3:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), MySettingFragment.class);

                break;
            case R.id.relView4:
                // Dialing needs no login, only a service number from a loaded profile.
                if (TextUtils.isEmpty(servicePhone)) {
                    ToastUtil.show("暂无平台电话");
                    return;
                }
                callPhone();
                break;
            case R.id.relView5:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }
                // Passes the last loaded profile, which is null if no profile request has
                // succeeded yet.
                bundle.putSerializable("resultBeanInfo", resultBeanInfo);
                ActivitySwitcher.startFragment(getActivity(), AppShareFragment.class, bundle);
                break;
            case R.id.relView6:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }

                // vipState "0" or "3" opens ChengWeiWIPShopFragment. "1" only shows an
                // already-a-member toast and "2" a shop-frozen toast. Any other value does
                // nothing.
                switch (vipState) {
                    case "0":
                    case "3":
                        ActivitySwitcher.startFragment(getActivity(), ChengWeiWIPShopFragment.class);
                        break;
                    case "1":
                        ToastUtil.show("您已是会员店铺");
                        break;
                    case "2":
                        ToastUtil.show("您的店铺已被冻结");
                        break;
                }
                break;
            case R.id.tvButton1:
                if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), SelectPayTypeFragment.class);
                break;
            case R.id.okID:
                // The second button, labelled 确定, runs logoutMe. The first, 取消, closes the dialog
                // with no action.
                StyledDialog.init(getContext());
                StyledDialog.buildIosAlert("", "\r是否退出登录?", new MyDialogListener() {
                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        logoutMe();
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                break;
        }
    }

    /**
     * On success the steps run in this order: type 17 is posted, the uid is cleared, LoginFragment
     * is opened and the host activity is finished. The error callback does nothing, so the uid
     * stays in the session.
     */
    private void logoutMe() {           //退出登录
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.logout, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                EventBus.getDefault().post(new MessageEvent(17, null, null, null, null, null, null, null, null, null, null, null, null));
                SPTool.addSessionMap("uid", "");
                ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                getActivity().finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The 1004 here must match the request code in callPhone and the case in the permission proxy,
     * which calls this method on a grant.
     */
    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getActivity(), servicePhone);
    }

    private void callPhone() {

        // Guards direct calls; the click handler already rejects an empty number.
        if (servicePhone == null) {
            return;
        }

        // From Android 6.0, CALL_PHONE is a runtime permission, so dialing waits for the grant
        // callback. Below that version it is granted at install time and dialing happens at once.
        // A denial leads to no call and no message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
        } else {
            pmsCallPhoneSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
