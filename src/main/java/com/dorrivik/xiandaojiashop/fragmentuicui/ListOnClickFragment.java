/*
 * Shows the goods classification list fetched from the server and lets each row be changed or
 * opened. A tap on a row's image button records the row in po and opens a single-image gallery.
 * onActivityResult then takes the compressed pick, and onlyTu uploads it and writes the returned
 * URL back into that same row before refreshing the adapter. A tap on the row's text passes the
 * row to ListOnDetailFragment in a Bundle. po, imageType and file carry state from the tap through
 * the gallery result to the upload, so they must be set in that order.
 */
package com.dorrivik.xiandaojiashop.fragmentuicui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ListOnClickFragment extends TitleFragment implements ListOnAdapter.OnImageClickListener {
    private static final String TAG = "ListOnClickFragment";
    /**
     * One bundle is reused for every detail launch, and its "listBean" entry is overwritten on
     * each text tap.
     */
    private Bundle bundle;
    /**
     * Backing list handed to listOnAdapter. It is only assigned in onCreateView and otherwise
     * filled in place, so the adapter keeps seeing the same object.
     */
    private List<CuiDataListBean> allList;
    private ListOnAdapter listOnAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Copied from each response's totalPage.
     */
    private int totalPage = 1;
    /**
     * Page requested by getDataList. It starts at 1, and no code here changes it.
     */
    private int nowPageIndex = 1;
    /**
     * Latest picker result, replaced on every successful CHOOSE_REQUEST.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int mediaType;
    private File file;
    /**
     * Marks which button started the gallery. onActivityResult only acts on "1", which addImage1
     * sets.
     */
    private String imageType;
    private Bitmap localBitmap;
    private List<File> files;
    private String fanHuiString1;
    /**
     * Row whose image button or text was tapped last. onlyTu writes the uploaded URL into it, so
     * it must be set before the gallery opens.
     */
    private CuiDataListBean po;


    @Override
    public String getTitleName() {
        return "测试列表点击";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.listonclickfragment_layout, null);
        ButterKnife.bind(this, view);

        // The request starts before allList and listOnAdapter are created, yet its onSuccess
        // writes to both, so they must exist by the time the response is delivered.
        getDataList(String.valueOf(nowPageIndex));
        bundle = new Bundle();
        allList = new ArrayList<>();

        listOnAdapter = new ListOnAdapter(getActivity(), allList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listOnAdapter);
        return view;
    }

    private void getDataList(String pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", pageNo);
        // A page size of 1000 fetches the whole list in one call.
        params.put("pageSize", "1000");
        //商品分类列表
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.goodsClassifyList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // A null dataList leaves the current rows and visibility untouched, while an empty
                // one hides the list.
                if (resultBean.dataList != null) {
                    if (resultBean.dataList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    totalPage = resultBean.totalPage;
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }

                    // This unconditional clear means every response replaces the rows instead of
                    // adding a page to them.
                    allList.clear();

                    allList.addAll(resultBean.dataList);

                    listOnAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Any failure hides the list but leaves allList as it was.
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void OnImageClickListener(View view, CuiDataListBean cuiDataListBean) {
        switch (view.getId()) {
            case R.id.addImage1:
                // Remembered so the upload result can be written into this row later.
                po=cuiDataListBean;
                ToastUtil.show("点到了我"+po);
                imageType = "1";
                // From M onward the gallery is opened through checkPmsExternalStorageDetail. Below
                // M it is opened directly. Both open the same single-image gallery.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;

            case R.id.tv1:
                po=cuiDataListBean;

                // The row goes into the shared bundle, and ListOnDetailFragment reads it back
                // under the same key.
                bundle.putSerializable("listBean", cuiDataListBean);
                ActivitySwitcher.startFragment(act, ListOnDetailFragment.class, bundle);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code both gallery launchers pass to forResult. Results with
        // any other code are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A cancelled pick returns without touching selectList, file or po.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> photoLists = new ArrayList<>();
                selectList = PictureSelector.obtainMultipleResult(data);
                // Both SDK branches run the same steps. They gather the compressed paths, check
                // the first item's MIME type, and upload it if it is an image and imageType is
                // "1".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    for (int i = 0; i < selectList.size(); i++) {
                        photoLists.add(selectList.get(i).getCompressPath());
                    }
                    // Only the first pick is used; the gallery is set to a minimum and maximum of
                    // one image.
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);

                    switch (mediaType) {
                        // Videos are skipped, and the gallery is opened with ofImage.
                        case PictureConfig.TYPE_VIDEO://视频
                            break;
                        default:
                            //图片

                            switch (imageType) {
                                case "1":
                                    // The compressed copy of the pick, not the original path, is
                                    // what gets uploaded.
                                    file = new File(selectList.get(0).getCompressPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getCompressPath());
                                    onlyTu();
                                    break;

                            }
                            break;
                    }
                } else {
                    for (int i = 0; i < selectList.size(); i++) {
                        photoLists.add(selectList.get(i).getCompressPath());
                    }
                    LocalMedia media = selectList.get(0);
                    String pictureType = media.getMimeType();
                    mediaType = PictureMimeType.getMimeType(pictureType);

                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO://视频
                            break;
                        default:
                            //图片
                            switch (imageType) {
                                case "1":
                                    file = new File(selectList.get(0).getCompressPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getCompressPath());
                                    onlyTu();
                                    break;
                            }
                            break;
                    }

                }
            }
        }

    }


    private void onlyTu() {
        // Builds a one-entry multipart map whose field name is "file" and whose list holds only
        // the picked file.
        files = new ArrayList<>();

        files.add(file);

        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                // Only the first returned URL is used below.
                List<String> dataList = resultBean.getUrls();
                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                fanHuiString1 = dataList.get(0);
                Log.i(TAG, "onSuccess: " + fanHuiString1);
                Log.e(TAG, "onSuccess: http  商品图片" + fanHuiString1);
                // po is the row object the adapter passed on the image tap, so changing it and
                // then notifying the adapter redraws that row with the new image.
                po.setImage(fanHuiString1);

                listOnAdapter.notifyDataSetChanged();
            }

            // A failed upload leaves po's image unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Opens the gallery for exactly one image, with no camera, no crop and with compression on.
     * The result comes back to onActivityResult with code CHOOSE_REQUEST.
     */
    private void checkPmsExternalStorageDetail() {
        //相册选择
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .isCompress(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Called by the permission proxy once request 1005 is granted. It opens the same gallery as
     * checkPmsExternalStorageDetail.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        //相册选择
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .isCompress(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


}
