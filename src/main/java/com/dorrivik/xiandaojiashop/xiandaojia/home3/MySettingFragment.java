/*
 * Settings screen with a list of clickable rows. When its view is created it asks the server for
 * the latest version code, and it remembers a download address if that code is higher than the
 * installed one. The version row later downloads from that address, or shows an up-to-date toast
 * when none was stored. Other rows open ZhaoHuiMiMaFragment, feedback, print settings, two web
 * pages and SetTxPswFra. Logout asks for confirmation, calls the logout endpoint, then posts an
 * event, empties the stored uid and opens the login screen.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiashop.utils.AppUtils;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.VersionDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.PrintSetFra;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.ZhaoHuiMiMaFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MySettingFragment extends TitleFragment {

    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    /**
     * Set only by a successful version check that reports a newer code; while it is null, the
     * version row treats the app as current.
     */
    private String updateAddress;

    @Override
    public String getTitleName() {
        return "我的设置";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, using the container's context; a null container would throw
        // here.
        View view = View.inflate(container.getContext(), R.layout.mysettingfragment_layout, null);
        ButterKnife.bind(this, view);

        // The check runs on every view creation and finishes asynchronously, so a tap on relView3
        // before the response arrives still shows the up-to-date toast.
        versionUpdate();

        return view;
    }


    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.relVie4, R.id.relView5, R.id.relView6,R.id.rlTx, R.id.okID})
    public void onViewClicked(View view) {
        // One Bundle serves every branch, but only the password, agreement and privacy branches
        // put values in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.relView1:
                // The target fragment reads "type"; the value "1" is passed as it stands.
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), ZhaoHuiMiMaFragment.class, bundle);
                break;
            case R.id.relView2:
                ActivitySwitcher.startFragment(getActivity(), FeedBackFragment.class);
                // The current activity is finished after feedback starts, so backing out of
                // feedback does not return here.
                act.finish();
                break;
            case R.id.relView3:
                // A non-empty address means versionUpdate saw a higher server version code during
                // this view's life.
                if (!TextUtils.isEmpty(updateAddress)) {
                    updateApp(updateAddress);
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }
                break;
            case R.id.relVie4:
                ActivitySwitcher.startFragment(getActivity(), PrintSetFra.class);
                break;
            case R.id.relView5:
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://203.0.113.10/apiService/common/protocol/1");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.relView6:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://203.0.113.10/apiService/common/protocol/7");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.rlTx:
                ActivitySwitcher.startFragment(getActivity(), SetTxPswFra.class);
                break;
            case R.id.okID:
                StyledDialog.init(mContext);
                // The first button, "取消", does nothing; only the second button, "确定", goes on to
                // the logout request.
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


    private void versionUpdate() {
        Map<String, Object> params = new HashMap<>();
        OkHttpHelper.getInstance().post_json(mContext, "https://203.0.113.10/apiService/common/updateAppVersion/2", params, new SpotsCallBack<CuiResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A response without a number gives no version to compare, so updateAddress keeps
                // its earlier value.
                if (resultBean.number == null) {
                    return;
                }
                // Example: server number "12" against installed code 11 stores resultBean.file;
                // "11" or lower leaves updateAddress untouched, because nothing here ever resets
                // it.
                if (Integer.parseInt(resultBean.number) > AppUtils.getVersionCode(mContext)) {
                    updateAddress = resultBean.file;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The parameter shadows the field. downloadOnly skips the library's own version request, since
     * versionUpdate already did the comparison.
     */
    private void updateApp(String updateAddress) {
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(updateAddress).setContent("新版本升级"))
                .setCustomVersionDialogListener((context, versionBundle) -> {
                    VersionDialog baseDialog = new VersionDialog(context, false);
                    TextView textView = baseDialog.findViewById(R.id.tvHint);
                    textView.setText(versionBundle.getContent());
                    return baseDialog;
                }).setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int i) {
                // Download progress is only logged; the success and failure callbacks below take
                // no action.
                Log.e("download", "------>" + i);
            }

            @Override
            public void onDownloadSuccess(File file) {
            }

            @Override
            public void onDownloadFail() {

            }

        })
                .setForceRedownload(true)
                .setShowDownloadingDialog(false)
                .executeMission(mContext);
    }

    private void logoutMe() {

        Map<String, Object> params = new HashMap<>();
        // The stored session uid tells the server who is logging out.
        params.put("uid", SPTool.getSessionValue("uid"));

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.logout, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {

                // Posts event code 17 with every other argument null, before the uid is emptied
                // and the screens change.
                EventBus.getDefault().post(new MessageEvent(17, null, null, null, null, null, null, null, null, null, null, null, null));

                // Stores an empty string rather than removing the key, so later reads of "uid" get
                // "".
                SPTool.addSessionMap("uid", "");
                ActivitySwitcher.startFragment(getActivity(), LoginFragment.class);
                act.finishSelf();
            }

            // A failed logout changes nothing locally: the uid stays and the screen stays open.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
