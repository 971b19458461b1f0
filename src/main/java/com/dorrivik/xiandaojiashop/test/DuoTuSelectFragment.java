/*
 * Lets the user pick two single photos and fill two multi-photo grids from the gallery, uploading
 * each to NetClass.uploadImage. A tap on image01, image02 or a grid's plus tile sets imageType and
 * select_number, then opens the picker. The result comes back in onActivityResult, which uses
 * imageType to decide where the paths go. Single photos are shown and sent through onlyTu, whose
 * response fills fanHuiString1 or fanHuiString2. Each grid list keeps its plus-tile path as the
 * last entry, and each change to a grid resends all of its images through uploadImageMe or
 * uploadImageMe2, whose response replaces duoString1 or duoString2.
 */
package com.dorrivik.xiandaojiashop.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.xiandaojiashop.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;


/**
 * 多图上传界面
 */

public class DuoTuSelectFragment extends TitleFragment {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.image01)
    ImageView image01;
    @BindView(R.id.image02)
    ImageView image02;

    /**
     * Says which target the open picker serves: "1" is image01, "2" is image02, "3" is the first
     * grid and "4" is the second. It is set before each picker launch and read in onActivityResult
     * and in onlyTu's response.
     */
    private String imageType;
    /**
     * First URL returned by the upload for image01; fanHuiString2 holds the one for image02.
     */
    private String fanHuiString1;
    private String fanHuiString2;
    private LinearLayout ll_ll;

    /**
     * Last single photo picked for image01 or image02, which onlyTu sends.
     */
    private File file;
    private List<File> files;
    private String pinkage = "1";
    @Override
    public String getTitleName() {
        return "多图";
    }

    /**
     * Plus-tile entries kept as the last item of each grid list; they are built in onCreateView
     * before any click can use them.
     */
    String plusPath;
    String plusPath2;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null when this view is created.
        View view = View.inflate(container.getContext(), R.layout.duotuselectfragment_layout, null);
        ButterKnife.bind(this, view);
        //通过ItemTouchHelper实现拖拽功能只需要传回调即可
        //适配器，数据
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        // Three vertical columns, the same IMAGE_SIZE that limits how many images the grid
        // accepts.
        recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(IMAGE_SIZE, StaggeredGridLayoutManager.VERTICAL));
        recyclerView1.setAdapter(postArticleImgAdapter);


        //初始化创建模板ItemTouchHelper
        MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, mBannerSelectPath, mBannerSelectPath);
        // MyCallBack gets the adapter and the same path list twice; the ItemTouchHelper built on
        // it runs the drags that the long-press listener below starts.
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView1);


        //删除第几项
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position comes from the adapter, so removing it drops that image from the list
                // the adapter shows.
                mBannerSelectPath.remove(position);
                // The last upload result no longer matches the grid, so it is cleared until a new
                // upload answers.
                duoString1 = null;
                // A size above one means at least one image remains besides the plus tile.
                // uploadImageMe strips the tile from this same list before posting, so the tile is
                // appended again afterwards. When only the tile is left, the list is shown as is
                // and nothing is sent.
                if (mBannerSelectPath.size() > 1) {
                    uploadImageMe(mBannerSelectPath);
                    mBannerSelectPath.add(plusPath);
                }
                postArticleImgAdapter.notifyDataSetChanged();
                // The list holds the plus tile, so size minus one is the image count; two images
                // plus the tile gives 3 - (3 - 1) = 1 more pick allowed.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist);
                Log.i(TAG, "onClick: " + imagelist.size());
            }

            // Opens the picker for the first grid with the picks left of IMAGE_SIZE; imageType "3"
            // routes the result to that grid.
            @Override
            public void OnPlusClick(int position) {
                imageType = "3";
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                // Android 6 and above go through checkPmsExternalStorageDetail; older versions
                // open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        //长按拖拽
        recyclerView1.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position is the plus tile, so it cannot be dragged; any other tile
                // starts a drag in the first grid's ItemTouchHelper.
                if (vh.getLayoutPosition() != mBannerSelectPath.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void dragState(boolean isStart) {


            }

            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void clearView() {
            }
        });

        // The second grid repeats the first grid's setup with its own list, adapter, touch helper
        // and plus tile.
        postArticleImgAdapter2 = new PostArticleImgAdapter(mContext, mBannerSelectPath2);
        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(IMAGE_SIZE, StaggeredGridLayoutManager.VERTICAL));
        recyclerView2.setAdapter(postArticleImgAdapter2);


        //初始化创建模板ItemTouchHelper
        MyCallBack myCallBack2= new MyCallBack(postArticleImgAdapter2, mBannerSelectPath2, mBannerSelectPath2);
        itemTouchHelper2 = new ItemTouchHelper(myCallBack2);
        itemTouchHelper2.attachToRecyclerView(recyclerView2);


        //删除第几项
        postArticleImgAdapter2.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Same removal rule as the first grid: the tile is re-added only after
                // uploadImageMe2 strips it, and nothing is sent when only the tile remains.
                mBannerSelectPath2.remove(position);
                duoString2 = null;
                if (mBannerSelectPath2.size() > 1) {
                    uploadImageMe2(mBannerSelectPath2);
                    mBannerSelectPath2.add(plusPath2);
                }
                postArticleImgAdapter2.notifyDataSetChanged();
                // Picks still allowed for the second grid, computed the same way as for the first.
                select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                Log.i(TAG, "delImageAtPostion: " + imagelist2);
                Log.i(TAG, "onClick: " + imagelist2.size());
            }

            @Override
            public void OnPlusClick(int position) {
                // Routes the picker result to the second grid.
                imageType = "4";
                select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        //长按拖拽
        recyclerView2.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView2) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Same guard as the first grid: the plus tile at the end is never dragged.
                if (vh.getLayoutPosition() != mBannerSelectPath2.size() - 1) {
                    itemTouchHelper2.startDrag(vh);
                }
            }
        });

        myCallBack2.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void dragState(boolean isStart) {


            }

            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void clearView() {
            }
        });

        // Builds the plus-tile entry from the glide_plus_icon_string resource, the app's package
        // name and a fixed mipmap suffix. uploadImageMe and uploadImageMe2 spot it by that
        // resource text and leave it out of uploads.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/2131558508";

        // Each grid starts with only its plus tile, which keeps size minus one equal to the number
        // of images.
        mBannerSelectPath.add(plusPath);

        plusPath2 = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName
                + "/mipmap/2131558508";

        mBannerSelectPath2.add(plusPath2);

        return view;
    }

    /**
     * Both single-photo slots allow exactly one pick; imageType tells onActivityResult whether to
     * show the result in image01 or image02.
     */
    @OnClick({R.id.image01, R.id.image02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image01:
                imageType = "1";
                select_number = 1;
                // On Android 6 and above this goes through checkPmsExternalStorageDetail, below it
                // straight to pmsExternalStorageSuccess; both open the same picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.image02:
                imageType = "2";
                select_number = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only the picker's CHOOSE_REQUEST result is handled, and only when it comes back with
            // RESULT_OK; anything else leaves every field as it was.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {

                    //图片选择结果回调
                    ArrayList<String> photoLists = new ArrayList<>();
                    // selectList holds every picked item; only its first entry is checked for
                    // type, and the single slots use only that entry.
                    selectList = PictureSelector.obtainMultipleResult(data);

                    LocalMedia media;
                    String pictureType;
                    // Above Android 9 the picker's getAndroidQToPath value is used, while older
                    // versions take getPath; both branches otherwise run the same steps.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        for (int i = 0; i < selectList.size(); i++) {
                            photoLists.add(selectList.get(i).getAndroidQToPath());
                        }
                        media = selectList.get(0);
                        pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        // Only the first item's MIME type is checked; if it is a video, the whole
                        // pick is ignored.
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
                            // Maps imageType "1" to "4" onto 0 to 3; any other value leaves -1 and
                            // no case below runs.
                            int index = -1;

                            switch (imageType) {
                                case "1":
                                    index = 0;
                                    break;
                                case "2":
                                    index = 1;
                                    break;
                                case "3":
                                    index = 2;
                                    break;
                                case "4":
                                    index = 3;
                                    break;
                            }
                            switch (index) {
                                case 0:
                                    // Keeps the file for onlyTu, shows a bitmap decoded from the
                                    // same path in image01, then uploads it.
                                    file = new File(selectList.get(0).getAndroidQToPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                    image01.setImageBitmap(localBitmap);
                                    onlyTu();
                                    break;
                                case 1:
                                    file = new File(selectList.get(0).getAndroidQToPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getAndroidQToPath());
                                    image02.setImageBitmap(localBitmap);
                                    onlyTu();
                                    break;
                                case 2:
                                    // Removes the trailing plus tile so the new picks land after
                                    // the existing images; [tile] plus two picks a and b becomes
                                    // [a, b].
                                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                    mBannerSelectPath.addAll(photoLists);
                                    // Sends the grid's full list, not only the new picks, so the
                                    // response covers the whole grid.
                                    uploadImageMe(mBannerSelectPath);

                                    // The tile goes back last, after uploadImageMe has already
                                    // stripped tile entries from this list.
                                    mBannerSelectPath.add(plusPath);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                    // Continuing the example, [a, b, tile] leaves 3 - 2 = 1 pick
                                    // for the next picker launch.
                                    select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);

                                    postArticleImgAdapter.notifyDataSetChanged();
                                    break;
                                case 3:
                                    // Same steps as case 2 for the second grid, uploading through
                                    // uploadImageMe2.
                                    mBannerSelectPath2.remove(mBannerSelectPath2.size() - 1);
                                    mBannerSelectPath2.addAll(photoLists);
                                    uploadImageMe2(mBannerSelectPath2);

                                    mBannerSelectPath2.add(plusPath2);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath2);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath2.size() - 1);

                                    postArticleImgAdapter2.notifyDataSetChanged();
                                    break;
                            }
                        }

                    } else {
                        // Android 9 and below: same routing as above, with getPath in place of
                        // getAndroidQToPath.
                        for (int i = 0; i < selectList.size(); i++) {
                            photoLists.add(selectList.get(i).getPath());
                        }
                        media = selectList.get(0);
                        pictureType = media.getMimeType();
                        mediaType = PictureMimeType.getMimeType(pictureType);
                        if (mediaType != PictureConfig.TYPE_VIDEO) {
                            int index = -1;

                            switch (imageType) {
                                case "1":
                                    index = 0;
                                    break;
                                case "2":
                                    index = 1;
                                    break;
                                case "3":
                                    index = 2;
                                    break;
                                case "4":
                                    index = 3;
                                    break;
                            }
                            switch (index) {
                                case 0:
                                    // Same single-photo handling as the newer branch, using
                                    // getPath.
                                    file = new File(selectList.get(0).getPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                    image01.setImageBitmap(localBitmap);
                                    onlyTu();
                                    break;
                                case 1:
                                    file = new File(selectList.get(0).getPath());
                                    localBitmap = StringUtilCui.getLocalBitmap(selectList.get(0).getPath());
                                    image02.setImageBitmap(localBitmap);
                                    onlyTu();
                                    break;
                                case 2:
                                    // Same tile removal, whole-grid upload, tile re-add and count
                                    // update as in the newer branch.
                                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                                    mBannerSelectPath.addAll(photoLists);
                                    uploadImageMe(mBannerSelectPath);

                                    mBannerSelectPath.add(plusPath);
                                    Log.i(TAG, "onSuccess:------- " + mBannerSelectPath);
                                    select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);

                                    postArticleImgAdapter.notifyDataSetChanged();
                                    break;
                                case 3:
                                    mBannerSelectPath2.remove(mBannerSelectPath2.size() - 1);
                                    mBannerSelectPath2.addAll(photoLists);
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
                break;
        }
    }

    /**
     * Uploads the last single-photo file as a one-item list under the form key "file" and stores
     * the first returned URL in the slot named by imageType. imageType is read when the response
     * arrives, so it holds the latest tap at that moment. Values "3" and "4" match no case here,
     * so grid state stays as it was.
     */
    private void onlyTu() {
        files = new ArrayList<>();
        files.add(file);
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadImage, filesParams, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                // The server answers with a list of URLs; for the one file sent, only the first is
                // kept.
                List<String> dataList = resultBean.getUrls();
                Log.i(TAG, "onSuccess:  集合长度--- " + dataList.size());
                switch (imageType) {
                    case "1":
                        fanHuiString1 = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + fanHuiString1);
                        break;
                    case "2":
                        fanHuiString2 = dataList.get(0);
                        Log.i(TAG, "onSuccess: " + fanHuiString2);
                        break;
                }
                Log.e(TAG, "onSuccess: http  门店照片" + fanHuiString1 + "---营业执照--" + fanHuiString2);

            }

            // On error, fanHuiString1 and fanHuiString2 keep their earlier values.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * URLs from the first grid's latest upload, joined with "|". A delete sets it to null, and it
     * stays null until an upload succeeds.
     */
    private String duoString1;
    /**
     * Removes plus-tile entries from the passed list itself, which is the live grid list, then
     * posts the remaining paths in one request. Callers count on this in-place change and add the
     * tile back afterwards.
     */
    private void uploadImageMe(ArrayList<String> path) {
        for (int i = 0; i < path.size(); i++) {
            // An entry counts as a plus tile when it contains the glide_plus_icon_string text that
            // plusPath starts with.
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }

        // recyclerView1 goes to post_images along with the paths; on success the joined URLs
        // replace duoString1, and on error the earlier value stays.
        mOkHttpHelper.post_images(mContext, recyclerView1, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                // Each call sends the whole grid, so this value covers all of its images, built by
                // listToString with "|".
                duoString1 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片1" + duoString1);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Second grid's counterpart of duoString1, filled by uploadImageMe2 and cleared on delete.
     */
    private String duoString2;
    /**
     * Same in-place tile removal and whole-list upload as uploadImageMe, for the second grid and
     * recyclerView2.
     */
    private void uploadImageMe2(ArrayList<String> path) {
        for (int i = 0; i < path.size(); i++) {
            if (path.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                path.remove(i);
            }
        }

        mOkHttpHelper.post_images(mContext, recyclerView2, NetClass.uploadImage, path, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                List<String> dataList = resultBean.getUrls();
                // Joined with "|", as for the first grid.
                duoString2 = StringUtilCui.listToString(dataList, "|");
                Log.e(TAG, "onSuccess: http  多图照片2" + duoString2);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Maximum images per grid, the picker's column count and both grids' span count; picks left
     * are IMAGE_SIZE minus the images already in the grid.
     */
    public static final int IMAGE_SIZE = 3;//减数
    private static final int REQUEST_IMAGE = 2;


private static final String TAG = "DuoTuSelectFragment";
    //goodsCategory3Id 三级分类 video 视频 carousel 轮播图 DeatileImage 详情图
    private String goodsClassifyId,//一级分类的id
            goodsCategory3Id,
            video,
            carousel,
            DeatileImage;



    /**
     * Bitmap last decoded for image01 or image02.
     */
    private Bitmap localBitmap;

    /**
     * Picture-type code of the first item in the last pick, compared with
     * PictureConfig.TYPE_VIDEO.
     */
    int mediaType;
    PostArticleImgAdapter postArticleImgAdapter;
    PostArticleImgAdapter postArticleImgAdapter2;
    private ItemTouchHelper itemTouchHelper;
    private ItemTouchHelper itemTouchHelper2;
    /**
     * Paths shown by the first grid's adapter, with plusPath kept as the last entry once
     * onCreateView has run.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> mBannerSelectPath2 = new ArrayList<>();
    private  ArrayList<String> imagelist=new ArrayList<>();
    private ArrayList<String> imagelist2 = new ArrayList<>();

    //上传图片相关
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit passed to the picker's maxSelectNum: 1 for the single slots, or the picks left
     * in the grid being edited.
     */
    private int select_number = 0;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private List<String> lable = new ArrayList<>();

    /**
     * 从相册中选择图片
     */
    private void checkPmsExternalStorageDetail() {
        // Opens an image-only gallery that takes at least one and at most select_number picks, in
        // IMAGE_SIZE columns, with no camera, with compression and without cropping. The result
        // returns to onActivityResult under CHOOSE_REQUEST. The settings match
        // pmsExternalStorageSuccess.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(IMAGE_SIZE)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Called by DuoTuSelectFragment$$PermissionProxy when request code 1005 is granted, and
     * directly below Android 6; opens the same picker as checkPmsExternalStorageDetail.
     */
    @PermissionGrant(1005)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(IMAGE_SIZE)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

}
