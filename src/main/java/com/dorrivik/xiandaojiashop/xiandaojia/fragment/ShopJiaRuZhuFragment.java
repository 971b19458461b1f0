/*
 * Runs the merchant sign-up form. It collects personal, shop and address fields, gathers photos
 * through a gallery picker, uploads each photo set as soon as it is picked, and submits everything
 * in one request. A click sets imageType and select_number, then passes a storage-permission check
 * that opens the picker. onActivityResult reads imageType again to decide which slot the chosen
 * pictures fill and which upload runs. Single uploads store a URL in shopLogo or yingYeLogo, multi
 * uploads store a listToString result in duoTuStr1 or duoTuStr2, and submit is refused until all
 * four hold a value. Each of the two photo grids keeps a trailing plus-icon entry in its path
 * list, and the upload methods remove it before sending.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import com.blankj.utilcode.util.SPUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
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
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.ui.fragment.basices.MapSelectedAddressFra;
import com.dorrivik.xiandaojiashop.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.xiandaojiashop.ui.fragment.system.WebFra;
import com.dorrivik.xiandaojiashop.utils.KeyboardUtil;
import com.dorrivik.xiandaojiashop.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;
import com.dorrivik.xiandaojiashop.view.MyCountDownTimer;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;


public class ShopJiaRuZhuFragment extends TitleFragment {

    /**
     * Upper bound on photos per grid. select_number is derived as IMAGE_SIZE minus the real photos
     * already in a list, where the real count is the list size minus the trailing plus entry.
     */
    public static final int IMAGE_SIZE = 6;
    private static final String TAG = "ShopJiaRuZhuFragment";
    @BindView(R.id.setting)
    NestedScrollView setting;
    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    @BindView(R.id.addImage3)
    ImageView addImage3;
    @BindView(R.id.addImage4)
    ImageView addImage4;
    @BindView(R.id.cearEditText1)
    ClearEditText cearEditText1;
    @BindView(R.id.selectedType)
    TextView selectedType;
    @BindView(R.id.cearEditText2)
    ClearEditText cearEditText2;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.selectedAdd)
    TextView selectedAdd;
    @BindView(R.id.cearEditText3)
    ClearEditText cearEditText3;
    @BindView(R.id.cearEditText4)
    ClearEditText cearEditText4;
    @BindView(R.id.cearEditText5)
    ClearEditText cearEditText5;
    @BindView(R.id.cearEditText6)
    ClearEditText cearEditText6;
    @BindView(R.id.xieYiTv)
    TextView xieYiTv;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.recyclerView1Photo)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2Photo)
    RecyclerView recyclerView2;
    @BindView(R.id.cearEditText7)
    ClearEditText cearEditText7;
    @BindView(R.id.faCode)
    TextView faCode;

    /**
     * animation3, popupView3 and popupWindow3 are created once in showRuZhuTypePopup and reused on
     * every later opening of the merchant-type popup.
     */
    private TranslateAnimation animation3;
    private View popupView3;
    private PopupWindow popupWindow3;
    /**
     * Stays empty until the map screen returns a result. Submit treats an empty lat as "no address
     * chosen", so typing into the detail field alone does not pass validation.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Filled only from the map result in onActivityResult. provinceMe, cityMe and townMe are sent
     * as province, city and district.
     */
    private String poiName, provinceMe, cityMe, townMe, province_city_townMe, addressMe;
    /**
     * Merchant type code "1" to "5", set by the type popup. An empty value blocks submit.
     */
    private String ruZhuType = "";
    /**
     * Replaced on every picker result. Index 0 drives the media-type check and the single-image
     * slots.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private Bundle bundle;
    /**
     * Selects which slot the next picker result fills: "1" shop photo, "2" business licence, "3"
     * first grid, "4" second grid. It is set before the picker opens, read again in
     * onActivityResult, and read once more inside onlyTu's success callback.
     */
    String imageType;
    /**
     * Server URL from the single upload when imageType is "1". An empty value blocks submit.
     */
    private String shopLogo = "";//门店图片
    /**
     * Server URL from the single upload when imageType is "2". An empty value blocks submit.
     */
    private String yingYeLogo = "";//营业执照
    private String dianNeiPhoto = "";//店内图片
    private String morePhoto = "";
    /**
     * Maximum number of pictures the picker may return. It is 1 for the two single slots, and the
     * space left in the grid for grid taps, e.g. 2 photos plus the plus entry gives 6 - (3 - 1) =
     * 4.
     */
    int select_number = 1;
    /**
     * Handed from onActivityResult to onlyTu. It must be assigned before onlyTu runs, because
     * onlyTu wraps exactly this file.
     */
    private File file;
    private List<File> files;
    private Bitmap localBitmap;
    int mediaType;
    private String publishType;

    /**
     * Paths shown in the first grid. The adapter, the drag callback and the upload all work on
     * this same list. The plus-icon path is kept as its last entry so the long-press check and
     * select_number can subtract it.
     */
    ArrayList<String> mBannerSelectPath = new ArrayList<>();
    /**
     * Second-grid counterpart of mBannerSelectPath, paired with postArticleImgAdapter2 and
     * uploadImageMe2.
     */
    ArrayList<String> mBannerSelectPath2 = new ArrayList<>();
    ArrayList<String> imagelist = new ArrayList<>();
    ArrayList<String> imagelist2 = new ArrayList<>();
    PostArticleImgAdapter postArticleImgAdapter;
    PostArticleImgAdapter postArticleImgAdapter2;

    private ItemTouchHelper itemTouchHelper;
    private ItemTouchHelper itemTouchHelper2;
    /**
     * State of the agreement checkbox, toggled by duiHao. Submit requires true.
     */
    private boolean duiHaoBoolean = false;
    /**
     * Joined URLs of the first grid's uploaded photos. It is reset to null on every delete, so
     * submit stays blocked until a new upload of the remaining photos succeeds.
     */
    private String duoTuStr1;//多图照片
    private String duoTuStr2;
    /**
     * Glide path of the plus icon added as a grid's final entry. The upload methods recognise it
     * because it contains the glide_plus_icon_string prefix.
     */
    String plusPath;
    String plusPath2;

    @Override
    public String getTitleName() {
        return "电商商家入驻";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.shopjiaruzhufragment_layout, null);
        // Binding must happen before any @BindView field is touched below, starting with setting.
        ButterKnife.bind(this, view);
        // getLocalVisibleRect returns false once no part of the verification-code field is on
        // screen. At that point the field loses focus, and the keyboard stays off a field the user
        // cannot see.
        setting.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int i, int i1, int i2, int i3) {
                Rect scrollBounds = new Rect();
                setting.getHitRect(scrollBounds);
                if (!cearEditText7.getLocalVisibleRect(scrollBounds)) {
                    cearEditText7.clearFocus();
                }

            }
        });
        bundle = new Bundle();

        // The adapter and the drag callback get the same list instance, so reordering by drag
        // changes the order the next upload sends.
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));//设置为一个3列的纵向网格布局
        recyclerView1.setAdapter(postArticleImgAdapter);
        MyCallBack postArticleImgCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        itemTouchHelper = new ItemTouchHelper(postArticleImgCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView1);

        // A delete removes the photo, then re-uploads the remaining photos when any are left.
        // Example: 3 photos plus the plus entry is 4 entries. Removing one leaves 3, which is more
        // than 1, so the 2 photos are uploaded, the plus entry is appended again, and
        // select_number becomes 6 - (3 - 1) = 4.
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                mBannerSelectPath.remove(position);
                duoTuStr1 = null;
                // A size of 1 means only the plus entry remains. No upload runs, duoTuStr1 stays
                // null, and select_number returns to 6.
                if (mBannerSelectPath.size() > 1) {
                    uploadImageMe(mBannerSelectPath);
                    // uploadImageMe has just removed the plus entry from this same list, so it has
                    // to be appended again for the grid's last cell.
                    mBannerSelectPath.add(plusPath);
                }
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            @Override
            public void OnPlusClick(int position) {//解决点击报异常
                // The order matters: imageType and select_number must be set before the picker
                // opens, because the picker reads select_number as its limit and onActivityResult
                // reads imageType.
                imageType = "3";
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                // The explanation dialog appears only when storage reading is not yet granted and
                // no permanent denial is recorded in the "EXTERNAL" preferences. Otherwise the
                // picker opens directly.
                if (!AndPermission.hasPermissions(mContext, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                // The first button only closes the dialog. The second button
                                // starts the real permission request.
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                // Both branches open the same picker. The two
                                                // methods differ only in the order of two builder
                                                // calls, and pmsExternalStorageSuccess is also the
                                                // annotated grant target for code 1005.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                // A permanent denial is saved as "yes", so later
                                                // taps skip the explanation dialog.
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "申请").show();

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }

            }
        });
        // Click on a cell does nothing here, since taps are handled by the adapter's listener. A
        // long press starts a drag on any cell except the last one.
        recyclerView1.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {


            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                //最后一项是加号图片，不参与拖拽
                if (viewHolder.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });


        postArticleImgCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void clearView() {
            }

            @Override
            public void dragState(boolean isStart) {
            }
        });

        // The second grid mirrors the first, using mBannerSelectPath2, plusPath2, duoTuStr2,
        // uploadImageMe2 and imageType "4".
        postArticleImgAdapter2 = new PostArticleImgAdapter(mContext, mBannerSelectPath2);

        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));//设置为一个3列的纵向网格布局
        recyclerView2.setAdapter(postArticleImgAdapter2);
        MyCallBack postArticleImgCallBack2 = new MyCallBack(postArticleImgAdapter2, mBannerSelectPath2, mBannerSelectPath2);
        itemTouchHelper2 = new ItemTouchHelper(postArticleImgCallBack2);
        itemTouchHelper2.attachToRecyclerView(recyclerView2);

        postArticleImgAdapter2.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                mBannerSelectPath2.remove(position);
                duoTuStr2 = null;
                if (mBannerSelectPath2.size() > 1) {
                    uploadImageMe2(mBannerSelectPath2);
                    mBannerSelectPath2.add(plusPath2);
                }
                postArticleImgAdapter2.notifyDataSetChanged();
                // select_number is a single field shared by both grids. A later plus tap on either
                // grid recomputes it from that grid's own list before the picker opens.
                select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist2);
                Log.i(TAG, "onClick: " + imagelist2.size());
            }

            @Override
            public void OnPlusClick(int position) {//解决点击报异常
                imageType = "4";
                select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                if (!AndPermission.hasPermissions(mContext, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "申请").show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }

            }
        });
        recyclerView2.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView2) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {


            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                //最后一项是加号图片，不参与拖拽
                if (viewHolder.getLayoutPosition() != mBannerSelectPath2.size() - 1) {
                    itemTouchHelper2.startDrag(viewHolder);
                }
            }
        });


        postArticleImgCallBack2.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void clearView() {
            }

            @Override
            public void dragState(boolean isStart) {
            }
        });


        // Both grids start with only the plus entry. An empty grid therefore has size 1, which
        // gives select_number = 6 - 0 = 6 on the first plus tap.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131558508";
        mBannerSelectPath.add(plusPath);
        plusPath2 = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131558508";
        mBannerSelectPath2.add(plusPath2);


        return view;
    }

    /**
     * A single ButterKnife click handler for all listed views, branching on view id.
     */
    @OnClick({R.id.addImage1, R.id.addImage2,R.id.faCode, R.id.addImage3, R.id.addImage4, R.id.okID, R.id.duiHao, R.id.selectedType, R.id.selectedAdd, R.id.xieYiTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImage1:
                imageType = "1";
                // Single-photo slots let the picker return only one image. This applies to
                // addImage1 and addImage2.
                select_number = 1;
                if (!AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("拒绝", "申请").show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }
                break;
            case R.id.addImage2:
                imageType = "2";
                select_number = 1;
                if (!AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("拒绝", "申请").show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }
                break;
            case R.id.addImage3:
                // This branch and addImage4 do not set select_number. The picker limit is whatever
                // value select_number last held.
                imageType = "3";
                if (!AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("拒绝", "申请").show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }
                break;
            case R.id.addImage4:
                imageType = "4";
                if (!AndPermission.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE") && !SPUtils.getInstance("EXTERNAL").getString("isDenied").equals("yes")) {
                    StyledDialog.init(getContext());
                    StyledDialog.buildIosAlert("存储权限使用说明", "为了帮您实现分享照片、保存照片等功能。",
                            new MyDialogListener() {
                                @Override
                                public void onFirst() {

                                }

                                @Override
                                public void onSecond() {
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                                            .rationale((context, data, executor) -> {
                                                executor.execute();
                                            })
                                            .onGranted(permissions -> {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    checkPmsExternalStorageDetail();
                                                } else {
                                                    pmsExternalStorageSuccess();
                                                }
                                            })
                                            .onDenied(permissions -> {
                                                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                                    SPUtils.getInstance("EXTERNAL").put("isDenied", "yes");
                                                }
                                            })
                                            .start();
                                }

                            }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("拒绝", "申请").show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPmsExternalStorageDetail();
                    } else {
                        pmsExternalStorageSuccess();
                    }
                }
                break;
            case R.id.duiHao:
                // Each tap flips the flag and swaps the checkbox image to match.
                duiHaoBoolean = !duiHaoBoolean;
                if (duiHaoBoolean) {
                    duiHao.setImageResource(R.drawable.xuanze_se);
                } else {
                    duiHao.setImageResource(R.drawable.xuanze_hui);//未选中状态
                }
                break;
            case R.id.faCode:
                //获取验证码
                if (TextUtils.isEmpty(cearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if (!StringUtilCui.isMobileNOCui(cearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                //判断手机号是否已存在
                mobileExistMe(cearEditText4.getText().toString().trim());

                break;
            case R.id.okID:

                // Checks run in order: name, ID number, shop name, password, map address, detailed
                // address, phone, code, merchant type, shop photo, in-store photos, licence,
                // industry photos, agreement. The first failing check shows its toast and returns,
                // so only one message appears per tap.
                if (TextUtils.isEmpty(cearEditText1.getText().toString().trim())) {
                    ToastUtil.show("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText2.getText().toString().trim())) {
                    ToastUtil.show("身份证号码不能为空");
                    return;
                }

                if (!StringUtilCui.IsIDcard(cearEditText2.getText().toString().trim())) {
                    ToastUtil.show("身份证号码不正确");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText5.getText().toString().trim())) {
                    ToastUtil.show("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText6.getText().toString().trim())) {
                    ToastUtil.show("登录密码不能为空");
                    return;
                }
                // Length is counted after trim. For example, " 12345 " counts 5 characters and is
                // rejected.
                if (cearEditText6.getText().toString().trim().length() < 6) {
                    ToastUtil.show("密码长度不能少于6位");
                    return;
                }
                // lat is set only by the map result, so this checks that a map address was chosen.
                if (TextUtils.isEmpty(lat)) {
                    ToastUtil.show("请选择商家地址");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText3.getText().toString().trim())) {
                    ToastUtil.show("商家详情地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }

                if (!StringUtilCui.isMobileNOCui(cearEditText4.getText().toString().trim())) {
                    ToastUtil.show("手机号不正确");
                    return;
                }
                if (TextUtils.isEmpty(cearEditText7.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(ruZhuType)) {
                    ToastUtil.show("请选择商家类型");
                    return;
                }
                // shopLogo and yingYeLogo become non-empty only after onlyTu's upload succeeds.
                // Showing a preview is not enough to pass.
                if (TextUtils.isEmpty(shopLogo)) {
                    ToastUtil.show("请先上传门店图片");
                    return;
                }

                // duoTuStr1 is set only inside a successful upload callback. An upload still in
                // flight, or one that failed, keeps submit blocked.
                if (TextUtils.isEmpty(duoTuStr1)) {
                    ToastUtil.show("请先上传店内图片");
                    return;
                }
                if (TextUtils.isEmpty(yingYeLogo)) {
                    ToastUtil.show("请先上传营业执照图片");
                    return;
                }
                if (TextUtils.isEmpty(duoTuStr2)) {
                    ToastUtil.show("请先上传行业图片");
                    return;
                }


                if (!duiHaoBoolean) {
                    ToastUtil.show("请先勾选入驻协议");
                    return;
                }
                // Arguments follow storeSettledApplyMe's parameter order. yingYeLogo goes as
                // businessLicense, cityMe and townMe as city and district, shopLogo as headImage,
                // duoTuStr1 as images, provinceMe as province, duoTuStr2 as otherLicenses, and the
                // trimmed password goes through MD5UtilCui.encrypt first.
                storeSettledApplyMe(cearEditText1.getText().toString().trim(), yingYeLogo, cityMe, townMe, shopLogo, duoTuStr1, lat, cearEditText2.getText().toString().trim(), lng, cearEditText3.getText().toString().trim(), cearEditText4.getText().toString().trim(),
                        cearEditText5.getText().toString().trim(), provinceMe, ruZhuType, duoTuStr2, MD5UtilCui.encrypt(cearEditText6.getText().toString().trim()), cearEditText7.getText().toString().trim());
                break;
            case R.id.selectedType:
                // The keyboard is hidden for all seven text fields before the bottom popup
                // appears.
                KeyboardUtil.hideKeyboard(cearEditText1);
                KeyboardUtil.hideKeyboard(cearEditText2);
                KeyboardUtil.hideKeyboard(cearEditText3);
                KeyboardUtil.hideKeyboard(cearEditText4);
                KeyboardUtil.hideKeyboard(cearEditText5);
                KeyboardUtil.hideKeyboard(cearEditText6);
                KeyboardUtil.hideKeyboard(cearEditText7);

                showRuZhuTypePopup();
                // Dims the whole window to alpha 0.3. The popup's dismiss listener and option
                // handlers restore it through lighton.
                lightoff();
                break;
            case R.id.selectedAdd:
                // Request code 101 is matched in onActivityResult, which also requires result code
                // 1.
                ActivitySwitcher.startFrgForResult(getActivity(), MapSelectedAddressFra.class, 101);
                break;
            case R.id.xieYiTv:
                // bundle is a shared field, so these keys are overwritten on each tap before the
                // web page opens.
                bundle.putString("title", "入驻平台协议");
                bundle.putString("url", "http://203.0.113.1/apiService/common/protocol/1");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                break;
        }
    }

    /**
     * 判断手机号是否已存在
     *
     * @param phoneNo
     */
    private void mobileExistMe(String phoneNo) {
        // The callback treats state "1" as "already registered" and stops there. Any other state
        // calls getAuthCodeMe with the same number. The failure and error callbacks leave the
        // screen unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNo);
        mOkHttpHelper.post_json(getContext(), NetClass.mobileExist, params, new BaseCallback<CuiResultBean>() {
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
                if (resultBean.state.equals("1")) {
                    ToastUtil.show("手机号码已存在");
                } else {
                    //可用，获取验证码
                    getAuthCodeMe(phoneNo);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNo
     */
    private void getAuthCodeMe(String phoneNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNo);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.getAuthCode, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // The 60-second countdown, ticking once per second on faCode, starts only after
                // the code request succeeds.
                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 商家入驻申请信息提交
     *
     * @param legalPerson    法人姓名
     * @param businessLicense 营业执照
     * @param city
     * @param district
     * @param headImage
     * @param images
     * @param lat
     * @param cardNo
     * @param lng
     * @param location
     * @param mobile
     * @param name
     * @param province
     * @param storeType
     * @param otherLicenses
     * @param password // 需要Md5加密
     * @param authCode
     */
    private void storeSettledApplyMe(String legalPerson, String businessLicense, String city, String district, String headImage, String images, String lat, String cardNo, String lng, String location, String mobile, String name, String province, String storeType, String otherLicenses, String password, String authCode) {
        // The JSON body uses the server field names as keys. Each value is passed through as
        // received, including nulls from an address result that lacked a field.
        Map<String, Object> params = new HashMap<>();
        params.put("legalPerson", legalPerson);
        params.put("businessLicense", businessLicense);
        params.put("city", city);
        params.put("district", district);
        params.put("headImage", headImage);
        params.put("images", images);
        params.put("lat", lat);
        params.put("cardNo", cardNo);
        params.put("lng", lng);
        params.put("location", location);
        params.put("mobile", mobile);

        params.put("name", name);
        params.put("province", province);
        params.put("storeType", storeType);
        params.put("otherLicenses", otherLicenses);
        params.put("password", password);
        params.put("authCode", authCode);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.storeSettledApply, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // After success, confirming the dialog closes the host through act.finishSelf.
                new CustomHintDialog(mContext, "提示", "恭喜您提交成功，请耐心等待审核。", "确定", new CustomHintDialog.OnConfirmClickListener() {
                    @Override
                    public void OnConfirm() {
                        act.finishSelf();
                    }
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map result is used only with result code 1 and non-null data. Other results leave
        // lat empty, which keeps submit blocked.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                /**
                 "poiName"    // 地址
                 "province"   //省
                 "city"       // 市
                 "town"       // 区
                 "address"    //详细信息
                 "lat"
                 "lng"
                 */
                poiName = data.getStringExtra("poiName");
                provinceMe = data.getStringExtra("province");
                cityMe = data.getStringExtra("city");
                townMe = data.getStringExtra("town");
                province_city_townMe = data.getStringExtra("province_city_town");
                addressMe = data.getStringExtra("address");
                // Reveals the detailed-address field, pre-filled with the returned address
                // followed by the POI name, so the user can refine it.
                cearEditText3.setVisibility(View.VISIBLE);
                selectedAdd.setText(province_city_townMe);
                cearEditText3.setText(addressMe + poiName);
                // Assigning lat and lng here is what lets the address check in submit pass.
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                Log.i(TAG, "onActivityResult: " + provinceMe + "--" + cityMe + "--" + townMe + "--" + province_city_townMe + "--" + lat + "--" + lng + addressMe + "---" + poiName);
            }
        }

        // Picker results are handled only with RESULT_OK. A cancelled picker changes nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {
                // photDao collects one file path per picked item, in the order the picker returned
                // them.
                ArrayList<String> photDao = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);
                // Both outer branches run the same statements. The inner check uses
                // getAndroidQToPath above API 28, and otherwise uses getPath, falling back to
                // getRealPath when getPath is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            //Android Q的判断
                            photDao.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            //Android Q之前的判断
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                photDao.add(selectList.get(i).getRealPath());
                            } else {
                                photDao.add(selectList.get(i).getPath());
                            }
                        }
                    }
                    //图片、视频、音频选择结果回调
                    LocalMedia media = selectList.get(0);
                    //获取图片的类型
                    String pictureType = media.getMimeType();
                    //类型判断
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    //视频不处理
                    if (mediaType != 2) {
                            // imageType still holds the value set by the tap that opened the
                            // picker, which routes the result to a slot.
                            switch (imageType) {
                                case "1":
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        // file and localBitmap are fields. The preview is shown
                                        // first, then onlyTu reads file to build the upload.
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());//本地路径物理路径
                                    } else {
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());//本地路径物理路径
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());//本地路径物理路径
                                        }

                                    }
                                    addImage1.setImageBitmap(localBitmap);

                                    // onlyTu's callback reads imageType when the response arrives,
                                    // and uses it to choose shopLogo or yingYeLogo.
                                    onlyTu();

                                    break;
                                case "2":
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());//本地路径物理路径
                                    } else {
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());//本地路径物理路径
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());//本地路径物理路径
                                        }
                                    }
                                    addImage2.setImageBitmap(localBitmap);
                                    onlyTu();

                                    break;
                                case "3":
                                    // Drops the plus entry, appends the new picks, uploads the
                                    // whole list and re-adds plus. Example: 2 photos plus the plus
                                    // entry is 3 entries. Picking 3 more gives 2, then 5, and all
                                    // 5 are uploaded. After plus is appended the list holds 6, and
                                    // select_number = 6 - 5 = 1.
                                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                    mBannerSelectPath.addAll(photDao);
                                    uploadImageMe(mBannerSelectPath);
                                    mBannerSelectPath.add(plusPath);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                                    postArticleImgAdapter.notifyDataSetChanged();
                                    break;
                                case "4":
                                    mBannerSelectPath2.remove(mBannerSelectPath2.size() - 1);
                                    mBannerSelectPath2.addAll(photDao);
                                    uploadImageMe2(mBannerSelectPath2);
                                    mBannerSelectPath2.add(plusPath2);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath2);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                                    postArticleImgAdapter2.notifyDataSetChanged();
                                    break;
                            }
                    }

                } else {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            //Android Q的判断
                            photDao.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            //Android Q之前的判断
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                photDao.add(selectList.get(i).getRealPath());
                            } else {
                                photDao.add(selectList.get(i).getPath());
                            }
                        }
                    }
                    //图片、视频、音频选择结果回调
                    LocalMedia media = selectList.get(0);
                    //获取图片的类型
                    String pictureType = media.getMimeType();
                    //类型判断
                    mediaType = PictureMimeType.getMimeType(pictureType);
                    //视频不处理
                    if (mediaType != 2) {

                            switch (imageType) {
                                case "1":
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());//本地路径物理路径
                                    } else {
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());//本地路径物理路径
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());//本地路径物理路径
                                        }
                                    }
                                    addImage1.setImageBitmap(localBitmap);

                                    onlyTu();

                                    break;
                                case "2":
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        file = new File(selectList.get(0).getAndroidQToPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());//本地路径物理路径
                                    } else {
                                        if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                            file = new File(selectList.get(0).getRealPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());//本地路径物理路径
                                        } else {
                                            file = new File(selectList.get(0).getPath());
                                            localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());//本地路径物理路径
                                        }
                                    }
                                    addImage2.setImageBitmap(localBitmap);
                                    onlyTu();

                                    break;
                                case "3":
                                    ///删除最后一个
                                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);

                                    mBannerSelectPath.addAll(photDao);
                                    uploadImageMe(mBannerSelectPath);
                                    mBannerSelectPath.add(plusPath);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                                    postArticleImgAdapter.notifyDataSetChanged();
                                    break;
                                case "4":
                                    mBannerSelectPath2.remove(mBannerSelectPath2.size() - 1);
                                    mBannerSelectPath2.addAll(photDao);
                                    uploadImageMe2(mBannerSelectPath2);
                                    mBannerSelectPath2.add(plusPath2);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath2);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                                    postArticleImgAdapter2.notifyDataSetChanged();
                                    break;
                            }
                    }
                }


            }

        }
    }

    /**
     * 单图上传（门店图片、营业执照）
     */
    private void onlyTu() {
        // The single file goes under form key "file" as a one-element list.
        files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {

                List<String> dataList = resultBean.getUrls();
                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                // Only the first returned URL is kept. imageType values "3" and "4" match no case
                // here and change nothing.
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

    //多图上传  （店内照片）
    private void uploadImageMe(ArrayList<String> path) {
        //删除添加的加号图片；
        for (int i = 0; i < path.size(); i++) {
            // Removes the plus entry from the caller's own list, which is why every caller appends
            // plusPath again after this call.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        // recyclerView1 is passed along with the paths to post_images.
        mOkHttpHelper.post_images(mContext, recyclerView1, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                // Each success replaces duoTuStr1 with the URLs of the full list just sent,
                // converted by listToString with "|" as the separator.
                duoTuStr1 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片1" + duoTuStr1);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //多图上传  （行业图片）
    private void uploadImageMe2(ArrayList<String> path) {
        //删除添加的加号图片；
        for (int i = 0; i < path.size(); i++) {
            // Removes plus entries from mBannerSelectPath2 itself, so the caller appends plusPath2
            // again afterwards.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }
        mOkHttpHelper.post_images(mContext, recyclerView2, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                // Each success replaces duoTuStr2 with the URLs of the full second-grid list just
                // sent.
                duoTuStr2 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片2" + duoTuStr2);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 打开相册选择图片
     */
    @SuppressLint("WrongConstant")
    final void checkPmsExternalStorageDetail() {
        // Opens an images-only gallery with no camera button and cropping off. At least 1 and at
        // most select_number images can be chosen. Compression is on, with 100 KB as the
        // threshold. The caller must set select_number and imageType beforehand, and
        // onActivityResult handles the PictureConfig.CHOOSE_REQUEST result.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)//1
                .imageSpanCount(3)// 每行显示个数
                .isCamera(false)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .isCompress(true)
                .enableCrop(false) // 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 true为方形 false为圆形
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 6.0动态权限使用的注解，用于成功之后的回调。
     * 这里的1005指你动态请求的requestCode，一定要与申请的时候传的requestCode一样。
     */
    @SuppressLint("WrongConstant")
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        // Uses the same picker settings as checkPmsExternalStorageDetail. It is also called
        // through the generated proxy when permission code 1005 is granted.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)//1
                .imageSpanCount(3)// 每行显示个数
                .isCamera(false)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false) // 是否裁剪
                .isCompress(true)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 true为方形 false为圆形
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 用来处理activity的背景成半透明的方法
     */
    private void lightoff() {
        // Changes the host activity's whole window, so every path that closes the popup has to end
        // in lighton.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 恢复activity的背景为不透明
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The popup is built on first use and reused afterwards. Each of the five options stores a
     * type code "1" to "5" in ruZhuType, shows the matching label in selectedType, dismisses the
     * popup and restores brightness.
     */
    private void showRuZhuTypePopup() {

        if (popupWindow3 == null) {
            //设置contentView
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_ruzhu_type_layout, null);
            TextView tv1Click = popupView3.findViewById(R.id.tv1);
            TextView tv2Click = popupView3.findViewById(R.id.tv2);
            TextView tv3Click = popupView3.findViewById(R.id.tv3);
            TextView tv4Click = popupView3.findViewById(R.id.tv4);
            TextView tv5Click = popupView3.findViewById(R.id.tv5);
            popupWindow3 = new PopupWindow(popupView3,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Dismissing by back press or outside touch also restores brightness here. The
            // explicit lighton calls after dismiss set the same alpha again.
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();

                }
            });
            tv1Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruZhuType = "1";
                    selectedType.setText("销售类型商家");
                    popupWindow3.dismiss();
                    lighton();

                }
            });
            tv2Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruZhuType = "2";
                    selectedType.setText("外卖类型商家");
                    popupWindow3.dismiss();
                    lighton();

                }
            });
            tv3Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruZhuType = "3";
                    selectedType.setText("展示类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv4Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruZhuType = "4";
                    selectedType.setText("服务类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tv5Click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ruZhuType = "5";
                    selectedType.setText("合作类型商家");
                    popupWindow3.dismiss();
                    lighton();
                }
            });


            popupWindow3.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
            // 设置点击窗口外边窗口消失
            popupWindow3.setFocusable(true);
            // Together with the background drawable and focus, touches outside the popup close it.
            popupWindow3.setOutsideTouchable(true);
            // Slides in from one parent height below its place, over 200 ms, with accelerating
            // speed.
            animation3 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
        }

        // An open popup is closed and brightness restored before it is shown again. The caller
        // then calls lightoff after this method returns.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }
        // Shown at the bottom of the window, centred horizontally, using the setting view as the
        // anchor.
        popupWindow3.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView3.startAnimation(animation3);

    }
}
