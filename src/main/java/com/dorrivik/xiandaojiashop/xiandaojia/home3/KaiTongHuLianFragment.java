/*
 * Collects a merchant's application to open interconnected sharing: shop and owner text fields, a
 * map-picked address, one licence image and up to six certificate photos, then posts them as one
 * JSON request. Both image kinds open the same gallery picker, and onActivityResult routes its
 * result by imageType: the single image is uploaded by onlyTu into shopLogo, and the photo list by
 * uploadImageMe into duoTuStr1. mBannerSelectPath is shared by the grid adapter, the drag helper
 * and the upload code, and is kept so that its last entry is the add tile plusPath. The submit
 * click checks the fields in a fixed order and calls storeShareApplyMe only once both uploads have
 * stored their URLs.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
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
import com.dorrivik.xiandaojiashop.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;


/**
 * @功能描述： 开通互联
 */
public class KaiTongHuLianFragment extends TitleFragment {

    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    ClearEditText clearEditText3;

    @BindView(R.id.clearEditText4)
    ClearEditText clearEditText4;
    @BindView(R.id.clearEditText5)
    ClearEditText clearEditText5;

    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.recyclerView1Photo)
    RecyclerView recyclerView1Photo;
    @BindView(R.id.xieYiTv)
    TextView xieYiTv;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.setting)
    NestedScrollView setting;
    @BindView(R.id.selectedAdd)
    TextView selectedAdd;
    /**
     * Log tag shared by every Log call in the fragment.
     */
    private static final String TAG = "KaiTongHuLianFragment";
    /**
     * Stays empty until the map picker returns, so the submit check uses its emptiness to detect
     * that no address was chosen; sent together with lng.
     */
    private String lat = "";
    private String lng = "";
    private Bundle bundle;
    private String ruZhuType = "";
    /**
     * Overwritten with each picker result; only its first entry's mime type decides whether the
     * result is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String shopLogo = "";
    private String yingYeLogo = "";
    private String dianNeiPhoto = "";
    private String morePhoto = "";
    /**
     * Passed as the picker's maxSelectNum; set to 1 for the licence and to the remaining photo
     * room for the grid.
     */
    private int select_number = 1;
    /**
     * Grid data: chosen photo paths followed by plusPath as the last tile, the same list instance
     * the adapter and MyCallBack hold.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> mBannerSelectPath2 = new ArrayList<>();

    /**
     * Filled from the map picker result; provinceMe, cityMe and townMe are submitted as province,
     * city and district, and province_city_townMe is shown on selectedAdd.
     */
    private String poiName, addressMe, provinceMe, cityMe, townMe, province_city_townMe;
    private Bitmap localBitmap;
    private List<File> files;

    int mediaType;
    private File file;

    PostArticleImgAdapter postArticleImgAdapter;
    PostArticleImgAdapter postArticleImgAdapter2;
    private ItemTouchHelper itemTouchHelper;
    private ItemTouchHelper itemTouchHelper2;
    /**
     * Upper bound on grid photos; room left is IMAGE_SIZE minus the list size without the plus
     * tile, e.g. 2 photos plus tile gives 6 - 2 = 4.
     */
    public static final int IMAGE_SIZE = 6;
    /**
     * Marker path for the add tile; uploadImageMe recognises it by the glide_plus_icon_string
     * prefix.
     */
    String plusPath, plusPath2;
    private boolean duiHaoBoolean = false;//是否选中，勾选
    private ArrayList<String> imagelist = new ArrayList<>();
    private ArrayList<String> imagelist2 = new ArrayList<>();

    /**
     * "1" means the pick is the licence image, "3" means it goes to the photo grid; read again
     * when results and upload callbacks arrive.
     */
    private String imageType;

    /**
     * The grid photos' uploaded URLs joined with "|"; nulled on every delete and set again only by
     * a successful uploadImageMe, so submit is blocked while it is empty.
     */
    private String duoTuStr1, duoTuStr2;
    private String duoTuType,faImageUrls;
    private String publishType;
    @Override
    public String getTitleName() {
        return "开通互联共享";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced for its context, so this fragment must be created with a
        // non-null parent.
        View view = View.inflate(container.getContext(), R.layout.kaitonghulianfragment_layout, null);
        ButterKnife.bind(this, view);
        // One bundle reused for the agreement page; its keys are overwritten on each click.
        bundle = new Bundle();
        /**
         * 设置图片
         */
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        recyclerView1Photo.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1Photo.setAdapter(postArticleImgAdapter);
        // Both list arguments are mBannerSelectPath, so drag moves work on the same list the
        // adapter shows.
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        //创建ItemTouchHelper并将你编写的MyCallBack类当做参数传递进去
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        //绑定RecyclerView到一个ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(recyclerView1Photo);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Deleting a photo uploads the remaining ones again, which replaces duoTuStr1.
                mBannerSelectPath.remove(position);
                // Trace: grid [A, B, C, plus], delete B gives [A, C, plus], size 3 > 1, so A and C
                // are uploaded, uploadImageMe strips plus from this list, and it is appended
                // again; room becomes 6 - 2 = 4. Deleting the last photo leaves [plus], no upload
                // runs and duoTuStr1 stays null.
                duoTuStr1 = null;
                if (mBannerSelectPath.size() > 1) {
                    uploadImageMe(mBannerSelectPath);
                    mBannerSelectPath.add(plusPath);
                }
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());


            }

            @Override
            public void OnPlusClick(int position) {
                // Marks the pick for the grid and limits it to the room left, e.g. [A, plus]
                // allows 6 - 1 = 5 more.
                imageType = "3";
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                // Both branches open the same picker; the M check only picks which method does it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }


            }
        });


        recyclerView1Photo.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView1Photo) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus tile, so only photo tiles can be dragged.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void clearView() {

            }

            @Override
            public void dragState(boolean start) {
            }

            @Override
            public void deleteState(boolean delete) {
            }
        });
        // Built from a string resource plus the app's package name; the prefix is what
        // uploadImageMe matches to drop this entry before uploading.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/2131558508";
        // Starts the grid with only the add tile, so the list is never empty while shown.
        mBannerSelectPath.add(plusPath);


        return view;
    }


    /**
     * 打开相册选择图片
     */
    private void checkPmsExternalStorageDetail() {
        // Opens the image-only gallery with at most select_number picks. Callers must set
        // select_number and imageType before calling. The result comes back to onActivityResult
        // under request CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .isCompress(true)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult resultCode



    }

    /**
     * Called when permission request 1005 is granted. It opens the same picker with the same
     * settings and request code CHOOSE_REQUEST.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {


        // Also called directly below Android M; reads select_number and imageType as the caller
        // left them.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)//剪切图片
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult resultCode

    }




    @OnClick({R.id.xieYiTv, R.id.okID, R.id.selectedAdd, R.id.duiHao, R.id.addImage1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImage1:
                // The licence slot holds one image, so at most one pick is allowed.
                imageType = "1";
                select_number = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;

            case R.id.duiHao:
                // Agreement checkbox state; the icon swaps to match and submit requires it set.
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    duiHao.setImageResource(R.drawable.xuanze_se);

                } else {
                    duiHao.setImageResource(R.drawable.xuanze_hui);
                }
                break;
            case R.id.okID:
                // Each check shows its own toast and returns on the first failure, so nothing is
                // sent until all pass in this order.
                if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
                    ToastUtil.show("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText2.getText().toString().trim())) {
                    ToastUtil.show("法人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("身份证号不能为空");
                    return;
                }
                // Format check runs only after the emptiness check, so an empty field gets the
                // empty-field message.
                if (!StringUtilCui.IsIDcard(clearEditText3.getText().toString().trim())) {
                    ToastUtil.show("身份证号码不正确");
                    return;
                }
                // lat is set only by the map result, so this catches a missing map selection even
                // if the detail field has text.
                if (TextUtils.isEmpty(lat)) {
                    ToastUtil.show("请选择商家地址");
                    return;
                }

                if (TextUtils.isEmpty(clearEditText4.getText().toString().trim())) {
                    ToastUtil.show("商家详情地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(clearEditText5.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (!StringUtilCui.isMobileNOCui(clearEditText5.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                // shopLogo is set only when onlyTu's upload succeeds; a shown but not yet uploaded
                // image still fails this check.
                if (TextUtils.isEmpty(shopLogo)) {
                    ToastUtil.show("请先上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(duoTuStr1)) {
                    ToastUtil.show("请先上传行业证件照片");
                    return;
                }
                if (!duiHaoBoolean) {
                    ToastUtil.show("请先勾选协议");
                    return;
                }
                // Positional mapping: legal person from field 2, licence URL, city, district from
                // townMe, province, shop name from field 1, lat, ID number from field 3, lng,
                // detail address from field 4, mobile from field 5, empty images, duoTuStr1 as
                // otherLicenses, empty head image, uid from the session.
                storeShareApplyMe(clearEditText2.getText().toString().trim(), shopLogo, cityMe, townMe, provinceMe, clearEditText1.getText().toString().trim(), lat, clearEditText3.getText().toString().trim(), lng, clearEditText4.getText().toString().trim(), clearEditText5.getText().toString().trim(), "", duoTuStr1, "", SPTool.getSessionValue("uid"));

                break;

            case R.id.selectedAdd:
                // Request code 101 is matched in onActivityResult, which also expects result code
                // 1.
                ActivitySwitcher.startFrgForResult(getActivity(), MapSelectedAddressFra.class, 101);
                break;
            case R.id.xieYiTv:
                // Title and page address for WebFra, passed through the shared bundle.
                bundle.putString("title", "互联共享协议");
                bundle.putString("url", "http://203.0.113.1/apiService/common/protocol/2");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    //开通互联
    private void storeShareApplyMe(String legalPerson, String businessLicense, String city, String district,
                                   String province, String name, String lat, String cardNo, String lng, String location
            , String mobile, String images, String otherLicenses, String headImage, String uid) {
        // Each argument goes into the JSON body under the key matching its parameter name.
        Map<String, Object> maps = new HashMap<>();
        maps.put("legalPerson", legalPerson);
//        营业执照URL
        maps.put("businessLicense", businessLicense);
        maps.put("city", city);
        maps.put("district", district);
        maps.put("province", province);
//        店铺名称
        maps.put("name", name);
//        经纬度
        maps.put("lat", lat);
//         身份证号码
        maps.put("cardNo", cardNo);
//        经纬度
        maps.put("lng", lng);
//        详情地址
        maps.put("location", location);
//        联系电话
        maps.put("mobile", mobile);
        maps.put("images", images);
//        其它证件照片
        maps.put("otherLicenses", otherLicenses);
//        门店头图
        maps.put("headImage", headImage);

        maps.put("uid", uid);


        // Only success has handling here: the server's resultNote is toasted and the host activity
        // is finished 500 ms later; the empty onError leaves the form as it was.
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.storeShareApply, maps, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map fragment signals a chosen place with result code 1 and returns the address parts
        // and coordinates as string extras.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                poiName = data.getStringExtra("poiName");
                provinceMe = data.getStringExtra("province");
                cityMe = data.getStringExtra("city");
                townMe = data.getStringExtra("town");
                province_city_townMe = data.getStringExtra("province_city_town");
                addressMe = data.getStringExtra("address");
                // The detail field is shown and prefilled with address plus POI name, and it is
                // what gets submitted as location, so the user may still edit it.
                clearEditText4.setVisibility(View.VISIBLE);
                selectedAdd.setText(province_city_townMe);
                clearEditText4.setText(addressMe + poiName);
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + province_city_townMe + "--" + lat + "--" + lng + addressMe + "---" + poiName);
            }
        }
        // Gallery results from either picker method arrive here; a cancelled pick is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> photoLists = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);
                // Above Android P the Q-specific path is read from each item, otherwise the plain
                // path; the two branches are otherwise alike.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    for (int i = 0; i < selectList.size(); i++) {
                        photoLists.add(selectList.get(i).getAndroidQToPath());
                    }
                    // Only the first item's mime type is checked, and a mediaType of 2 drops the
                    // whole result.
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    if (mediaType == 2) {
                    } else {
                        switch (imageType) {
                            case "1":
                                // Keeps the file for onlyTu and shows the picked image on the add
                                // button before the upload finishes.
                                file = new File(selectList.get(0).getAndroidQToPath());
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                addImage1.setImageBitmap(localBitmap);
                                onlyTu();
                                break;
                            case "3":
                                // Trace: [A, plus] with B and C picked becomes [A, B, C], all
                                // three are uploaded again, then [A, B, C, plus] and room 6 - 3 =
                                // 3.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImageMe(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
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
                    if (mediaType == 2) {
                    } else {
                        // 图片
                        switch (imageType) {
                            case "1":
                                // Same as the Q branch but using the plain path.
                                file = new File(selectList.get(0).getPath());
                                localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                addImage1.setImageBitmap(localBitmap);
                                onlyTu();
                                break;
                            case "3":
                                // Remove the plus tile first so new photos land before it, then
                                // re-append it after uploading.
                                mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                mBannerSelectPath.addAll(photoLists);
                                uploadImageMe(mBannerSelectPath);
                                mBannerSelectPath.add(plusPath);
                                Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                                postArticleImgAdapter.notifyDataSetChanged();

                                break;

                        }
                    }
                }
            }
        }
    }

    //单独上传
    private void onlyTu() {
        // Sends the single picked file as the multipart part "file".
        files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadImage,
                filesParams, new SpotsCallBack<AppTuBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, AppTuBean resultBean) {
                        List<String> dataList = resultBean.getUrls();
                        Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                        // Only the licence type stores a URL here, and imageType is read when the
                        // response arrives, so a later grid pick started before then makes this
                        // store nothing.
                        switch (imageType) {
                            case "1":
                                shopLogo = dataList.get(0);
                                Log.i(TAG, "onSuccess: " + shopLogo);
                                break;

                        }
                        Log.e(TAG, "onSuccess: http  门店照片" + shopLogo + "---营业执照--" + yingYeLogo);
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    //上传多张图片
    private void uploadImageMe(final ArrayList<String> path) {
        // Strips the plus tile from the caller's list in place; callers append plusPath again
        // afterwards.
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        // Uploads every remaining path, not just new ones; on success duoTuStr1 is replaced, e.g.
        // URLs [u1, u2] become "u1|u2". The empty onError leaves duoTuStr1 unchanged.
        mOkHttpHelper.post_images(mContext, recyclerView1Photo, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                duoTuStr1 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片1" + duoTuStr1);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
