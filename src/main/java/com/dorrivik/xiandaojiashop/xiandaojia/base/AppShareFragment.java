/*
 * Shows a shareable invitation page with a QR code. onCreateView reads a CuiResultBean argument,
 * styles the host activity's title bar, wires click handlers and draws a 500x500 QR code of a
 * registration link carrying the session uid. Each onResume posts the uid to the profile endpoint
 * and uses the returned internetShareState to show, hide or relabel tvButton1; onClick reads that
 * same field later. Tapping tvSave on API 23+ requests storage permissions through MPermissions
 * with code 1005, and AppShareFragment$$PermissionProxy routes the result to saveImageToGallery or
 * pmsExternalStorageError; older versions save directly.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.actlink.NaviRightListener;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.utils.ViewToImageView;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.KaiTongHuLianFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingTaiJiangLiFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AppShareFragment extends TitleFragment implements NaviRightListener, View.OnClickListener {
    private LinearLayout llView;
    private ImageView fanHuiImage;
    private ImageView imageRcCode;
    /**
     * Holds the most recent llView snapshot; getViewBitmap overwrites it on every save.
     */
    private Bitmap viewBitmap;
    private TextView tvSave;
    private TextView tvButton1;
    /**
     * Set only by the profile success callback, so it is null until the first successful response
     * and otherwise reflects the latest one.
     */
    private String internetShareState;
    private static final String TAG = "AppShareFragment";


    @Override
    public String getTitleName() {
        return "商城分享码";
    }


    @Override
    public String rightText() {
        return "";
    }


    /**
     * rightText is empty, but a right-click still opens PingTaiJiangLiFragment, the same
     * destination as tapping tvName.
     */
    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.appsharefragment_layout, null);

        act.hideNaviBar();
        // The caller must pass a CuiResultBean under "resultBeanInfo"; only its name is used, and
        // only for logging.
        CuiResultBean resultBeanInfo = (CuiResultBean) getArguments().getSerializable("resultBeanInfo");
        String name = resultBeanInfo.name;
        Log.i(TAG, "onCreateView: 这个是传递的信息-----" + name);
        //设置状态栏颜色
        barColor = R.color.mainColor2;
        act.titleTv.setTextColor(getResources().getColor(R.color.white));
        act.navi_left.setImageResource(R.drawable.fanhuibaicui);
        act.setNaviColor(R.color.mainColor2);
        llView = view.findViewById(R.id.llView);
        fanHuiImage = view.findViewById(R.id.fanHuiImage);
        imageRcCode = view.findViewById(R.id.imageRcCode);
        tvSave = view.findViewById(R.id.tvSave);
        TextView tvName = view.findViewById(R.id.tvName);
        tvButton1 = view.findViewById(R.id.tvButton1);

        tvName.setOnClickListener(this);
        fanHuiImage.setOnClickListener(this);
        tvButton1.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        //生成邀请二维码
        Bitmap qrCode2 = Create2DCode("http://app.share.example/h5/#/pages/registe/index?inviteType=2&" + "inviteId=" + SPTool.getSessionValue("uid"));
        imageRcCode.setImageBitmap(qrCode2);
        return view;
    }

    /**
     * 生成二维码
     */
    public static Bitmap Create2DCode(String str) {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = null;
        try {
            // Encoding straight at 500x500 gives a matrix already at display size, so no later
            // scaling is needed.
            matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 500, 500);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Only set modules are written. Unset entries stay 0, which in ARGB_8888
                        // is fully transparent rather than white. For example, module (x=3, y=2)
                        // in a 500-wide matrix lands at index 2*500+3 = 1003.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException; the caller then passes null to
        // setImageBitmap.
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        //个人信息
        myProfileMe(SPTool.getSessionValue("uid"));
    }

    //个人信息
    private void myProfileMe(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // Only onSuccess acts. Failures and errors leave internetShareState and the button
        // unchanged.
        mOkHttpHelper.post_json(getContext(), NetClass.myProfile, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                //保存信息
                internetShareState = resultBean.internetShareState;
                // "0" and "3" show the button with its layout text, "1" hides it, and "2" shows it
                // relabelled. Any other value changes nothing. No case resets the text, so after
                // "2" the label stays "已冻结" even if a later response returns "0".
                switch (internetShareState) {
                    case "0":
                        //去开通
                        tvButton1.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tvButton1.setVisibility(View.GONE);
                        break;
                    case "2":
                        //已冻结
                        tvButton1.setVisibility(View.VISIBLE);
                        tvButton1.setText("已冻结");
                        break;
                    case "3":
                        //去开通
                        tvButton1.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanHuiImage:
                act.finish();
                break;
            case R.id.tvButton1:
                // State "2" only shows the frozen-account toast. Every other state opens the
                // activation fragment.
                if (internetShareState.equals("2")) {
                    ToastUtil.show("您的账户已冻结,请联系客服");
                } else {
                    //去开通
                    ActivitySwitcher.startFragment(getActivity(), KaiTongHuLianFragment.class);
                }
                break;
            case R.id.tvName:
                ActivitySwitcher.startFragment(getActivity(), PingTaiJiangLiFragment.class);
                break;
            case R.id.tvSave:
                // Storage permissions must be requested at runtime from Marshmallow on. Below
                // that, saving proceeds at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissions();
                } else {
                    saveImageToGallery();
                }
                break;


        }
    }

    /**
     * 截图
     */
    private Bitmap getViewBitmap() {
        // Renders llView as it is currently laid out, giving a fresh bitmap for each save.
        viewBitmap = ViewToImageView.createViewBitmap(llView);
        return viewBitmap;
    }

    /**
     * 申请存储权限
     */
    private void checkPermissions() {

        // Code 1005 has to match the @PermissionGrant and @PermissionDenied values and the checks
        // in AppShareFragment$$PermissionProxy, or neither callback fires.
        MPermissions.requestPermissions(this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions first, so the annotated method for code 1005 runs
        // before the superclass handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1005)
    public void saveImageToGallery() {
        ViewToImageView.saveImageToGallery(getContext(), getViewBitmap());
        ToastUtil.show("保存相册成功！");
    }

    @PermissionDenied(1005)
    public void pmsExternalStorageError() {
        ToastUtil.show("授权失败！");

    }
}
