/*
 * Lets the user review a goods item's SKU rows, attach one uploaded image per row, and send the
 * edited rows back as JSON. Rows come from fragment arguments in one of two ways: attribute groups
 * that getggdata multiplies into every combination, or an already-built GoodsSku list. A row click
 * records the row in po and opens a single-image picker. onActivityResult turns the chosen picture
 * into a File, and onlyTu uploads it and writes the returned URL onto that same row. Confirming
 * checks every price, posts the JSON over EventBus and closes the host activity half a second
 * later.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtil;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.xiandaojia.sku.EditSkuBean;
import com.dorrivik.xiandaojiashop.xiandaojia.sku.GoodsSku;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's row-click callback so a tapped row can be given an image.
 */
public class SkuEditFragment extends TitleFragment implements SkuListAdapter.OnItemClickListener {

    @BindView(R.id.okID)
    TextView okID;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Built once in onCreateView over guigelist. Validation and submission read its getData(), and
     * onlyTu refreshes it after changing a row.
     */
    private SkuListAdapter skuListAdapter;

    @Override
    public String getTitleName() {
        return "规格详情";
    }


    /**
     * Both getggdata and the AllSkuStr branch replace this reference rather than filling the list,
     * so the adapter must be created only after building is finished.
     */
    ArrayList<GoodsSku> guigelist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes the context from container, so a non-null parent view is required; the view is not
        // attached to it here.
        View view = View.inflate(container.getContext(), R.layout.skueditfragment_layout, null);
        ButterKnife.bind(this, view);

        // The arguments Bundle must exist, but both strings may be empty. skuStr wins when
        // non-empty, and if both are empty the list stays empty.
        String skuStr = getArguments().getString("skuStr");
        String allSkuStr = getArguments().getString("AllSkuStr");
        Gson gson = new Gson();


        if (!TextUtils.isEmpty(skuStr)) {
            ArrayList<EditSkuBean> editSkuBeans = gson.fromJson(skuStr, new TypeToken<ArrayList<EditSkuBean>>() {
            }.getType());

            // Each bean adds one dimension, in bean order: its attributes are crossed with every
            // combination built so far.
            for (EditSkuBean skuBean : editSkuBeans) {

                getggdata(skuBean.getAttributes());
            }

            int sizes = guigelist.size();

            // strip the trailing separator left by getggdata
            for (GoodsSku po : guigelist) {
                // For example, indexes "0_1_" becomes "0_1" and name "Red*S*" becomes "Red*S". The
                // length checks skip rows with no value.
                if (po.getIndexes() != null && po.getIndexes().length() > 0) {
                    po.setIndexes(po.getIndexes().substring(0, po.getIndexes().length() - 1));
                }
                if (po.getName() != null && po.getName().length() > 0) {
                    po.setName(po.getName().substring(0, po.getName().length() - 1));
                }
            }


        } else if (!TextUtils.isEmpty(allSkuStr)) {
            // Already-combined rows are used as they arrive, with no separator stripping.
            guigelist = gson.fromJson(allSkuStr, new TypeToken<ArrayList<GoodsSku>>() {
            }.getType());
        }
        // Placed after all list building because the building steps swap the list object.
        skuListAdapter = new SkuListAdapter(getActivity(), guigelist, this);
        recyclerView.setAdapter(skuListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        return view;
    }


    /**
     * Builds the cartesian product of the existing SKU combinations and the given attributes.
     */
    private void getggdata(List<EditSkuBean.AttributesBean> attributes) {
        // A null or empty attribute list leaves the existing combinations unchanged instead of
        // emptying them.
        if (attributes != null && attributes.size() > 0) {
            // First dimension gives one row per attribute. For example, [Red, Blue] gives indexes
            // "0_" and "1_" with names "Red*" and "Blue*".
            if (guigelist.size() == 0) {
                for (int i = 0; i < attributes.size(); i++) {
                    GoodsSku sxb = new GoodsSku();
                    sxb.setIndexes(i + "_");
                    sxb.setName(attributes.get(i).getName() + "*");
                    guigelist.add(sxb);
                }
            } else {
                // Each existing row is extended by each attribute, so crossing those two rows with
                // [S, M] gives four rows: Red*S*, Red*M*, Blue*S*, Blue*M*, with indexes 0_0_,
                // 0_1_, 1_0_, 1_1_.
                ArrayList<GoodsSku> newlist = new ArrayList<>();
                for (int i = 0; i < guigelist.size(); i++) {
                    for (int k = 0; k < attributes.size(); k++) {
                        GoodsSku sxb = new GoodsSku();
                        sxb.setName(guigelist.get(i).getName() + attributes.get(k).getName() + "*");
                        // k is the position inside this bean's attribute list, so indexes record
                        // one chosen position per dimension, each followed by "_".
                        sxb.setIndexes(guigelist.get(i).getIndexes() + k + "_");
                        newlist.add(sxb);
                    }
                }
                // Only the new rows are kept. They carry just a name and indexes, so nothing else
                // from the previous rows is copied over.
                guigelist = newlist;
            }
        }

    }


    @OnClick(R.id.okID)
    public void onViewClicked() {


        // Validates the rows the adapter currently holds, which are the same rows that get
        // submitted.
        List<GoodsSku> list = skuListAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
//            sku规格  name价格不得低于0元

            if (list.get(i).getPrice() <= 0 || list.get(i).getVipPrice() <= 0 || list.get(i).getLinePrice() <= 0) {
                ToastUtil.show("价格不得低于0元");
                return;
            }

        }

        // The rows are serialized to a JSON array, which becomes the event payload.
        String sZuString = new Gson().toJson(skuListAdapter.getData());
        Log.e(TAG, "onViewClicked: http  提交的数据" + sZuString);

        // Event type 14 carries the JSON as its only non-null argument, delivered to MessageEvent
        // subscribers on EventBus.
        EventBus.getDefault().post(new MessageEvent(14, sZuString, null,
                null, null, null,
                null, null, null, null,
                null, null, null));

        // act is closed 500 ms after the post rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                act.finish();
            }
        }, 500);
    }


    /**
     * The row awaiting an image. It is set on each click and read by onlyTu's success callback, so
     * an upload result goes to whichever row was clicked last.
     */
    GoodsSku po;

    /**
     * Row callback from SkuListAdapter: remembers the row and opens the one-image gallery.
     */
    @Override
    public void OnItemClickListener(GoodsSku po) {

        this.po = po;
        // "1" is the only value the result switch in onActivityResult handles.
        imageType = "1";
        // From Android 6.0 on, checkPmsExternalStorageDetail is called, and below it
        // pmsExternalStorageSuccess. Both open the same picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsExternalStorageDetail();
        } else {
            pmsExternalStorageSuccess();
        }

    }


    /**
     * Result of the last pick. The picker allows one image, and only index 0 is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int mediaType;
    private Bitmap localBitmap;
    /**
     * The picked image that onlyTu uploads, so it must be assigned before onlyTu runs.
     */
    private File file;
    /**
     * First URL returned by the last successful upload.
     */
    private String fanHuiString1;
    private List<File> files;
    /**
     * Set to "1" on every row click before the picker opens.
     */
    private String imageType;
    private static final String TAG = "SkuEditFragment";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled. A cancelled pick leaves po and its image
        // unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> photoLists = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);
                // Both branches run the same steps. For each item the path is getAndroidQToPath
                // above Android 9 (P); otherwise it is getPath, or getRealPath when getPath is
                // empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            photoLists.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                photoLists.add(selectList.get(i).getRealPath());
                            } else {
                                photoLists.add(selectList.get(i).getPath());
                            }
                        }
                    }

                    // Only the first picked item decides the media type and the file to upload.
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();


                    mediaType = PictureMimeType.getMimeType(pictureType);
                    // Video items are ignored, so no upload starts.
                    if (mediaType != PictureConfig.TYPE_VIDEO) {
                        //不是视频的时候再展示
                        switch (imageType) {
                            case "1":
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    // The same path gives both the File to upload and a decoded
                                    // Bitmap stored in localBitmap.
                                    file = new File(selectList.get(0).getAndroidQToPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                } else {
                                    if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                        file = new File(selectList.get(0).getRealPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());
                                    } else {
                                        file = new File(selectList.get(0).getPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                    }
                                }

                                // The upload starts only after file has been assigned above.
                                onlyTu();
                                break;

                        }

                    }


                } else {


                    for (int i = 0; i < selectList.size(); i++) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            photoLists.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                photoLists.add(selectList.get(i).getRealPath());
                            } else {
                                photoLists.add(selectList.get(i).getPath());
                            }
                        }
                    }

                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();


                    mediaType = PictureMimeType.getMimeType(pictureType);
                    // Same video check and path rules as the branch above.
                    if (mediaType != PictureConfig.TYPE_VIDEO) {
                        //不是视频的时候再展示
                        switch (imageType) {
                            case "1":
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    file = new File(selectList.get(0).getAndroidQToPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                } else {
                                    if (StringUtil.isEmpty(selectList.get(0).getPath())) {
                                        file = new File(selectList.get(0).getRealPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getRealPath());
                                    } else {
                                        file = new File(selectList.get(0).getPath());
                                        localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                    }
                                }

                                onlyTu();
                                break;

                        }

                    }
                }

            }
        }

    }


    /**
     * 只上传一张图片
     */

    private void onlyTu() {
        // Each call builds a fresh one-element list, sent as the multipart field "file" to
        // NetClass.uploadImage.
        files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);

        mOkHttpHelper.post_file(mContext, NetClass.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {


                // Only the first returned URL is used.
                List<String> dataList = resultBean.getUrls();


                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                fanHuiString1 = dataList.get(0);
                Log.i(TAG, "onSuccess: " + fanHuiString1);

                Log.e(TAG, "onSuccess: http  商品图片" + fanHuiString1);
                // Writes the URL onto the row remembered in po, then redraws the whole list so
                // that row shows the image.
                po.setImage(fanHuiString1);
                skuListAdapter.notifyDataSetChanged();


            }


            // Upload errors are not reported here, and the row keeps its previous image.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }




    /*==========================================    图片选择     ===========================================*/


    private void checkPmsExternalStorageDetail() {
        // Opens the gallery for exactly one still image, with no camera or crop and with
        // compression. The selection comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true) //是否压缩
                .minimumCompressSize(100)// 小于多少图片不压缩
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isCompress(true)// true(Compile not take effect )or false 是否压缩图片
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }


    /**
     * Called directly on older Android, and through the permission proxy when grant code 1005
     * arrives. Its picker setup matches checkPmsExternalStorageDetail, so any change must be made
     * in both.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true) //是否压缩
                .minimumCompressSize(100)// 小于多少图片不压缩
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .isCompress(true)// true(Compile not take effect )or false 是否压缩图片
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

}
