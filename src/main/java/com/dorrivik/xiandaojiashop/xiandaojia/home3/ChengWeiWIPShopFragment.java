/*
 * Collects a member-shop application and posts it to NetClass.storeVipApply. The form holds a
 * storefront photo, a business licence, up to six shop photos, name, legal person, phone, map
 * location, shop type and an agreement tick. Each image is uploaded as soon as it is picked, and
 * only the returned URLs (shopLogo, yingYeLogo, duoTuStr1) go into the submit, so submit stays
 * blocked until those uploads succeed. Both gallery picker methods return under CHOOSE_REQUEST,
 * and imageType, set just before the picker opens, decides which slot the result fills. The map
 * screen returns under request 101 and fills province, city, town, lat and lng. mBannerSelectPath
 * backs the photo grid and keeps the add tile as its last entry.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.adaptercui.MyCallBack;
import com.dorrivik.xiandaojiashop.adaptercui.PostArticleImgAdapter;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.basices.MapSelectedAddressFra;
import com.dorrivik.xiandaojiashop.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiashop.utils.KeyboardUtil;
import com.dorrivik.xiandaojiashop.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.view.FeedBackGridView;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.angmarch.views.NiceSpinner;


/**
 * Uses mContext, act and mOkHttpHelper without declaring them, so they come in through
 * TitleFragment; getTitleName supplies the title text shown for this screen.
 */
public class ChengWeiWIPShopFragment extends TitleFragment {

    private static final String TAG = "ChengWeiWIPShopFragment";
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.cearEditText3)
    ClearEditText cearEditText3;
    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.selectedAdd)
    TextView selectedAdd;
    @BindView(R.id.selectedType)
    TextView selectedType;
    private Bundle bundle;
    @BindView(R.id.xieYiTv)
    TextView xieYiTv;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    private ItemTouchHelper itemTouchHelper;

    /**
     * These start as empty strings, so the submit check on lat fails until the map result under
     * request 101 assigns real coordinates.
     */
    private String lat = "", lng = "";
    /**
     * Set only from the map result, then sent as province, city and district in the apply request.
     */
    private String provinceMe, cityMe, townMe;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    private TranslateAnimation animation3;
    private PopupWindow popupWindow3;
    private View popupView3;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    /**
     * Store type code "1" to "5", chosen in the type popup. Submit refuses to continue while it is
     * empty.
     */
    private String ruZhuType;
    private List<File> files;
    /**
     * Holds the single picked image for slot 1 or 2. onlyTu uploads whatever this holds, so it
     * must be assigned before onlyTu is called.
     */
    private File file;
    private Bitmap localBitmap;
    /**
     * Server URLs of the storefront photo and the business licence, assigned in onlyTu's success
     * callback. Both must be non-empty before submit is allowed.
     */
    private String shopLogo, yingYeLogo;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;
    @BindView(R.id.clearEditText5)
    EditText clearEditText5;

    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;

    @BindView(R.id.recyclerViewPhoto)
    RecyclerView recyclerView1;
    /**
     * Maximum count handed to the picker. It is 1 for the two single-image slots; for the grid it
     * is the free slots, computed as 6 minus the photos already present.
     */
    private int select_number = 1;
    /**
     * Local paths shown in the photo grid, with plusPath always kept as the last element so it
     * acts as the add tile. The adapter and the drag callback both work on this same list.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();

    /**
     * Uploaded grid-photo URLs joined into one string. It is replaced after each grid upload and
     * nulled on every delete; submit requires it to be non-empty.
     */
    private String duoTuStr1;
    private ArrayList<String> imagelist = new ArrayList<>();
    @BindView(R.id.selectMapAddress)
    ImageView selectMapAddress;
    @BindView(R.id.editShopAddress)
    EditText editShopAddress;
    private List<LocalMedia> selectList = new ArrayList<>();
    private PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Routes the shared picker result (request CHOOSE_REQUEST): "1" storefront photo, "2" business licence,
     * "3" multi-image grid.
     */
    private String imageType;
    /**
     * Agreement tick state, flipped by the duiHao click. Submit is blocked while it is false.
     */
    private boolean duiHaoBoolean = false;


    @Override
    public String getTitleName() {
        return "成为会员店铺";
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    /**
     * Path string of the add tile. uploadImageMe drops any entry that contains the
     * glide_plus_icon_string resource, so this tile is never uploaded.
     */
    String plusPath;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.chengweiwipshopfragment_layout, null);
        ButterKnife.bind(this, view);
        // One Bundle is reused for the agreement page arguments on every click.
        bundle = new Bundle();
        initPhotoError();
        // The adapter renders mBannerSelectPath itself, so every change to that list here must be
        // followed by notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(postArticleImgAdapter);
        final MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView1);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Deleting index 0 from [a, b, plus] leaves [b, plus]. The upload then strips
                // plus, uploads [b] and plus is appended back. If only [plus] remains, nothing is
                // uploaded and duoTuStr1 stays null, which blocks submit.
                mBannerSelectPath.remove(position);
                duoTuStr1 = null;
                if (mBannerSelectPath.size() > 1) {
                    uploadImageMe(mBannerSelectPath);
                    mBannerSelectPath.add(plusPath);
                }
                postArticleImgAdapter.notifyDataSetChanged();
                // Recomputes the free slots; with [b, plus] this is 6 - (2 - 1) = 5.
                select_number = (6 - (mBannerSelectPath.size() - 1));
                Log.i(TAG, "delImageAtPostion: " + String.valueOf(imagelist));
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void OnPlusClick(int position) {
                // Marks the coming picker result for the grid, and select_number caps the pick at
                // the remaining slots.
                imageType = "3";
                select_number = 6 - (mBannerSelectPath.size() - 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        recyclerView1.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position is the add tile, so a long press there never starts a drag.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete) {

            }

            @Override
            public void dragState(boolean isStart) {

            }

            @Override
            public void clearView() {

            }
        });
        // Appended as the only entry, so the grid starts out showing just the add tile.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131558508";
        mBannerSelectPath.add(plusPath);
        return view;
    }

    @OnClick({R.id.addImage1, R.id.addImage2, R.id.selectMapAddress, R.id.selectedType, R.id.xieYiTv, R.id.duiHao, R.id.okID, R.id.selectedAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImage1:
                select_number = 1;
                imageType = "1";
                // From API 23 the picker opens without crop; below that the other method opens it
                // with crop enabled. Both return under request code CHOOSE_REQUEST.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.addImage2:
                imageType = "2";
                select_number = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.duiHao:
                // Flips the agreement flag and swaps the tick icon to match its new state.
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    duiHao.setImageResource(R.drawable.xuanze_se);
                } else {
                    duiHao.setImageResource(R.drawable.xuanze_hui);
                }
                break;
            case R.id.okID:
                // Checks run in form order. The first missing or invalid field shows its toast and
                // returns, so nothing is sent until every check passes.
                if (TextUtils.isEmpty(shopLogo)) {
                    ToastUtil.show("请先上传店面照片");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ruZhuType)) {
                    ToastUtil.show("请先选择店铺入驻类型");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("法人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(lat)) {
                    ToastUtil.show("请先选择位置信息");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText3.getText().toString().trim())) {
                    ToastUtil.show("详细位置不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                // The phone format is checked only after the field is known to be non-empty, so
                // each case gets its own message.
                if (!StringUtilCui.isMobileNOCui(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(yingYeLogo)) {
                    ToastUtil.show("请先上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText5.getText().toString().trim())) {
                    ToastUtil.show("描述信息不能为空");
                    return;
                }
                // Stays null until at least one grid upload has succeeded.
                if (TextUtils.isEmpty(duoTuStr1)) {
                    ToastUtil.show("店铺图片不能为空");
                    return;
                }
                if (!duiHaoBoolean) {
                    ToastUtil.show("请先勾选协议");
                    return;
                }
                // Arguments are positional. townMe becomes district, the detail-address text
                // becomes location, duoTuStr1 becomes images, and uid is read from the saved
                // session.
                storeVipApplyMe(lng, yingYeLogo, cityMe, townMe, ruZhuType, provinceMe, lat,
                        clearEditText2.getText().toString().trim(), clearEditText1.getText().toString().trim(),
                        cearEditText3.getText().toString().trim(), shopLogo, clearEditText4.getText().toString().trim(),
                        SPTool.getSessionValue("uid"), "这个是身份证号", clearEditText5.getText().toString().trim(), duoTuStr1);

                break;
            case R.id.selectedType:
                // Hides the keyboard so it does not sit over the popup; lightoff then dims the
                // window until the popup is dismissed.
                KeyboardUtil.hideKeyboard(clearEditText1);
                KeyboardUtil.hideKeyboard(clearEditText2);
                KeyboardUtil.hideKeyboard(clearEditText3);
                KeyboardUtil.hideKeyboard(clearEditText4);
                showRuZhuTypePopup();
                lightoff();
                break;
            case R.id.xieYiTv:
                bundle.putString("title", "会员协议");
                bundle.putString("url", "http://203.0.113.1/apiService/common/protocol/3");
                // Opens WebFra with the title and url placed in the shared bundle.
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
            case R.id.selectedAdd:
                // The map screen's result comes back to onActivityResult under request code 101.
                ActivitySwitcher.startFrgForResult(getActivity(), MapSelectedAddressFra.class, 101);
                break;
        }
    }

    /**
     * Maps the form values onto the JSON keys of the apply endpoint; the parameter named address
     * carries the district value.
     */
    private void storeVipApplyMe(String lng, String yingYeLogo, String city, String address, String ruZhuType,
                                 String provinceMe, String lat, String corporation, String shopName,
                                 String cearEditText3, String shopLogo, String phone, String uid, String cardNo,
                                 String shopProfile, String imagelist) {
        Map<String, Object> params = new HashMap<>();
        params.put("lng", lng);
        params.put("businessLicense", yingYeLogo);
        params.put("city", city);
        params.put("district", address);
        params.put("storeType", ruZhuType);
        params.put("province", provinceMe);
        params.put("lat", lat);
        params.put("legalPerson", corporation);
        params.put("name", shopName);
        params.put("location", cearEditText3);
        params.put("logo", shopLogo);
        params.put("mobile", phone);
        params.put("uid", uid);
        params.put("cardNo", cardNo);
        params.put("introDetail", shopProfile);
        params.put("images", imagelist);
        // Posted as JSON. On success the user is told to wait for review and the host closes
        // through finishSelf; onError adds no handling of its own.
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.storeVipApply, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("恭喜您提交成功，请耐心等待审核！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 from the map screen counts; any other code leaves the location fields
        // unchanged.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                String poiName = data.getStringExtra("poiName");
                provinceMe = data.getStringExtra("province");
                cityMe = data.getStringExtra("city");
                townMe = data.getStringExtra("town");
                String province_city_townMe = data.getStringExtra("province_city_town");
                String addressMe = data.getStringExtra("address");
                // Reveals the detail-address field and fills it with the address followed by the
                // POI name, which the user can still edit.
                cearEditText3.setVisibility(View.VISIBLE);
                selectedAdd.setText(province_city_townMe);
                cearEditText3.setText(addressMe + poiName);
                // These coordinates are what let the submit location check pass.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                Log.i(TAG, "onActivityResult: " + provinceMe+ "--" + cityMe +  "--" + townMe+ "--" + province_city_townMe +  "--" + lat +  "--" + lng + addressMe+ "---" + poiName);

            }
        }
        // Request CHOOSE_REQUEST is the gallery result from either picker method. Only the first item's MIME
        // type is checked, and the whole batch is skipped when it maps to 2.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> photoLists = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);
                // Above API 28 each item's Android Q path is used, otherwise its plain path. Apart
                // from that, both branches do the same work.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    for (int i = 0; i < selectList.size(); i++) {
                        photoLists.add(selectList.get(i).getAndroidQToPath());
                    }
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    if (mediaType != 2) {
                        // imageType was set by whichever click opened the picker.
                        switch (imageType) {
                            case "1":
                                // 选择图片
                                file = new File(selectList.get(0).getAndroidQToPath());
                                // The bitmap is decoded only for the on-screen preview; the upload
                                // sends file.
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                addImage1.setImageBitmap(localBitmap);
                                // The upload starts at once, and shopLogo is set only when it
                                // completes.
                                onlyTu();
                                break;
                            case "2":
                                file = new File(selectList.get(0).getAndroidQToPath());
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                addImage2.setImageBitmap(localBitmap);
                                onlyTu();
                                break;
                            case "3":
                                // Example: [a, plus] with picked [b, c] becomes [a, b, c]. That
                                // whole list is uploaded, plus is re-appended to give [a, b, c,
                                // plus], and select_number becomes 6 - 3 = 3.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImageMe(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                select_number = (6 - (mBannerSelectPath.size() - 1));
                                postArticleImgAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                } else {
                    for (int i = 0; i < selectList.size(); i++) {
                        photoLists.add(selectList.get(i).getPath());
                    }
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    if (mediaType != 2) {
                        switch (imageType) {
                            case "1":
                                // 选择图片
                                file = new File(selectList.get(0).getPath());
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                addImage1.setImageBitmap(localBitmap);
                                onlyTu();
                                break;
                            case "2":
                                file = new File(selectList.get(0).getPath());
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                addImage2.setImageBitmap(localBitmap);
                                onlyTu();
                                break;
                            case "3":
                                // Same list handling as the Android Q branch: drop the add tile,
                                // append, upload everything, restore the tile.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImageMe(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                select_number = (6 - (mBannerSelectPath.size() - 1));
                                postArticleImgAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            }
        }
    }


    private void lightoff() {
        // Dims the whole activity window to 30% opacity while the type popup is open; lighton sets
        // it back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 入驻类型选择弹窗
     */
    private void showRuZhuTypePopup() {
        // The popup and its listeners are built only on the first call and reused afterwards.
        if (popupWindow3 == null) {
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_ruzhu_type_layout, null);

            TextView tv1Click = popupView3.findViewById(R.id.tv1);
            TextView tv2Click = popupView3.findViewById(R.id.tv2);
            TextView tv3Click = popupView3.findViewById(R.id.tv3);
            TextView tv4Click = popupView3.findViewById(R.id.tv4);
            TextView tv5Click = popupView3.findViewById(R.id.tv5);
            popupWindow3 = new PopupWindow(popupView3,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Restores window brightness however the popup closes, including outside touches.
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            tv1Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row stores its type code and shows its label in selectedType, then
                    // closes the popup.
                    ruZhuType = "1";
                    selectedType.setText("销售类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv2Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ruZhuType = "2";
                    selectedType.setText("外卖类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv3Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ruZhuType = "3";
                    selectedType.setText("展示类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv4Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ruZhuType = "4";
                    selectedType.setText("服务类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv5Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ruZhuType = "5";
                    selectedType.setText("合作类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable settings lets a
            // touch outside the popup dismiss it.
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            // Slides the content up from one full parent height below its place to its final
            // position over 200 ms.
            animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);
            //点击取消收起
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            //点击箭头收起
            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
        }
        // If the popup is already open it is closed first, then shown again at the bottom,
        // anchored to the activity's setting view.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }
        popupWindow3.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView3.startAnimation(animation3);

    }

    /**
     * Reads select_number at call time, so callers set it first. The gallery opens with
     * compression and without crop, and returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void checkPmsExternalStorageDetail() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .isCompress(true)
                .enableCrop(false)
                .freeStyleCropEnabled(true)    // 自由裁剪
                .showCropFrame(true)    // 是否显示裁剪边
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * MIME category of the first picked item, set in onActivityResult before the result is routed.
     */
    int mediaType;

    /**
     * Called by the generated proxy's grant for request 1005 and directly below API 23. Unlike
     * checkPmsExternalStorageDetail, it enables crop.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .minimumCompressSize(100)
                .enableCrop(true)
                .isCompress(true)
                .freeStyleCropEnabled(true)    // 自由裁剪
                .showCropFrame(true)    // 是否显示裁剪边
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads file as a one-item multipart list under the key "file". The first returned URL is
     * stored in the slot named by imageType as it stands when the response arrives.
     */
    private void onlyTu() {
        files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                switch (imageType) {
                    case "1":
                        shopLogo = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + shopLogo);
                        break;
                    case "2":
                        yingYeLogo = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + yingYeLogo);
                        break;
                }
                Log.e(TAG, "onSuccess: http  门店照片" + shopLogo + "---营业执照--" + yingYeLogo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Every call re-uploads all current photos and replaces duoTuStr1 with the full new URL set;
     * deleting a photo uploads the rest again.
     */
    private void uploadImageMe(ArrayList<String> path) {
        // Removes the add-tile entry from the caller's own list in place, which is why each caller
        // appends plusPath again afterwards.
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        // Sends all remaining paths in one request, so every call uploads the full current set.
        mOkHttpHelper.post_images(mContext, recyclerView1, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                // The returned URLs are joined with | into the single string that submit sends as
                // images.
                duoTuStr1 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片1" + duoTuStr1);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
