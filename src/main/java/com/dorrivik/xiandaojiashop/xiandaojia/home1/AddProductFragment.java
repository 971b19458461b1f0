/*
 * Add and edit screen for one product. onCreateView binds the inputs, sets up a carousel image
 * grid and a spec list, and loads the existing product when an id argument is given. Server lists
 * fill three chosen[] slots. Picked images and video are uploaded, and their URLs go into carousel
 * and video. The SKU JSON comes back from SkuEditFragment over EventBus, and the description comes
 * back from the HTML editor through onActivityResult. On OK, saveGoodsMe posts every field, then
 * broadcasts event type 11 and closes the activity.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.adaptercui.MyCallBack;
import com.dorrivik.xiandaojiashop.adaptercui.PostArticleImgAdapter;
import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.AppTuBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.html.TestHtmlFra;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.imageloader.GlideEngine;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.OnRecyclerItemClickListener;
import com.dorrivik.xiandaojiashop.utils.StringUtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.InputDialog;
import com.dorrivik.xiandaojiashop.view.SingleChooseDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.adapter.SelectProFenLeiAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.sku.Add_commodityAdapter;
import com.dorrivik.xiandaojiashop.xiandaojia.sku.EditSkuBean;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加/编辑商品：名称、价格、库存、轮播图、视频、分类、规格与 SKU、详情、上架状态
 */
public class AddProductFragment extends TitleFragment implements View.OnClickListener {

    /**
     * These request codes tell the picker results and the HTML editor result apart in
     * onActivityResult. MAX_IMAGES caps the carousel at six URLs.
     */
    private static final int PICK_IMAGES = 188;
    private static final int PICK_VIDEO = 189;
    private static final int EDIT_HTML = 103;
    private static final int MAX_IMAGES = 6;

    private EditText etName, etPrice, etLinePrice, etInventory, etSpecName;
    private TextView tvFenLei, tvCategory, tvLabel, tvVideo, tvSku, tvDesc, tvOnSale, tvWarehouse;
    /**
     * Backing list of the image adapter. showImages() rebuilds it as the carousel URLs plus a
     * trailing plus entry when there are fewer than MAX_IMAGES, so positions 0..carousel.size()-1
     * line up with carousel.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Uploaded image URLs in display order. This list, not imagePaths, is what gets saved, and it
     * is handed to MyCallBack along with imagePaths for drag handling.
     */
    private final ArrayList<String> carousel = new ArrayList<>();
    /**
     * Spec names and their values. Gson serializes this list both for the SKU editor and for the
     * save request.
     */
    private final List<EditSkuBean> specs = new ArrayList<>();
    private PostArticleImgAdapter imgAdapter;
    private Add_commodityAdapter specAdapter;
    private String plusPath;
    /**
     * Stays empty when adding, and is sent as-is in the save request, so an empty id means a new
     * product.
     */
    private String id = "";
    private String video = "";
    private String description = "";
    /**
     * SKU JSON returned by SkuEditFragment. Empty means not yet set or cleared by a spec change.
     */
    private String skus = "";
    /**
     * "1" means on sale and "0" means in the warehouse, as used by showState() and the two tab
     * clicks. New products default to on sale.
     */
    private String goodsState = "1";
    /**
     * Selected ids: slot 0 is the shop category from chooseFenLei(), slot 1 the application
     * category, and slot 2 the label, matching the slot numbers passed to choose().
     */
    private final String[] chosen = {"", "", ""};

    @Override
    public String getTitleName() {
        // Needs a non-null arguments Bundle. Any non-empty id switches the title to edit mode.
        return TextUtils.isEmpty(getArguments().getString("id")) ? "添加商品" : "编辑商品";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.addproductfragment_layout, null);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etName = view.findViewById(R.id.etName);
        etPrice = view.findViewById(R.id.etPrice);
        etLinePrice = view.findViewById(R.id.etLinePrice);
        etInventory = view.findViewById(R.id.etInventory);
        etSpecName = view.findViewById(R.id.etSpecName);
        tvFenLei = view.findViewById(R.id.tvFenLei);
        tvCategory = view.findViewById(R.id.tvCategory);
        tvLabel = view.findViewById(R.id.tvLabel);
        tvVideo = view.findViewById(R.id.tvVideo);
        tvSku = view.findViewById(R.id.tvSku);
        tvDesc = view.findViewById(R.id.tvDesc);
        tvOnSale = view.findViewById(R.id.tvOnSale);
        tvWarehouse = view.findViewById(R.id.tvWarehouse);
        // All ten views go to onClick(), which switches on the view ID.
        for (int clickable : new int[]{R.id.tvFenLei, R.id.tvCategory, R.id.tvLabel, R.id.tvVideo, R.id.tvAddSpec,
                R.id.tvSku, R.id.tvDesc, R.id.tvOnSale, R.id.tvWarehouse, R.id.okID}) {
            view.findViewById(clickable).setOnClickListener(this);
        }
        initImages(view.findViewById(R.id.recyclerViewPhoto));
        initSpecs(view.findViewById(R.id.recyclerViewSpec));
        // Called before any detail load, so a new product shows the default on-sale state
        // selected.
        showState();
        id = getArguments().getString("id", "");
        // Only existing products are fetched. goodsDetailMe() then fills the fields, the lists and
        // chosen[].
        if (!TextUtils.isEmpty(id)) {
            goodsDetailMe();
        }
        return view;
    }

    private void initImages(RecyclerView recyclerView) {
        // plusPath is the placeholder entry for the add cell, built from a string resource, the
        // package name and a fixed mipmap path.
        plusPath = getString(R.string.glide_plus_icon_string) + mContext.getPackageName() + "/mipmap/2131558508";
        imagePaths.add(plusPath);
        imgAdapter = new PostArticleImgAdapter(mContext, imagePaths);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(imgAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyCallBack(imgAdapter, imagePaths, carousel));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        imgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // position indexes carousel directly, because the carousel entries come first in
                // imagePaths.
                carousel.remove(position);
                showImages();
            }

            @Override
            public void OnPlusClick(int position) {
                PictureSelector.create(act).openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(MAX_IMAGES - carousel.size())
                        .isCamera(false)
                        .forResult(PICK_IMAGES);
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // Only real images can be dragged. With 4 images, the plus cell sits at position
                // 4, fails this check and cannot be moved.
                if (viewHolder.getLayoutPosition() < carousel.size()) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
    }

    private void initSpecs(RecyclerView recyclerView) {
        specAdapter = new Add_commodityAdapter(mContext, specs);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(specAdapter);
        specAdapter.setOnItemClickListener(new Add_commodityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The entered text becomes a new value of the spec at position.
                new InputDialog(mContext, "添加" + specs.get(position).getName(), "请输入规格值", content -> {
                    specs.get(position).getAttributes().add(new EditSkuBean.AttributesBean(content));
                    // Any change to specs goes through specsChanged(), so stale SKU data is never
                    // kept alongside the new specs.
                    specsChanged();
                }).show();
            }

            @Override
            public void OnRemoveClickListener(int position) {
                specs.remove(position);
                specsChanged();
            }

            @Override
            public void OnTagClickListener(int position, int tagPosition) {
                specs.get(position).getAttributes().remove(tagPosition);
                specsChanged();
            }
        });
    }

    /** 轮播图最多 6 张：不满 6 张时最后一格是 + */
    private void showImages() {
        // Rebuilds the grid from carousel. With 6 URLs there is no plus cell; with 5 URLs the grid
        // shows 5 images and a plus.
        imagePaths.clear();
        imagePaths.addAll(carousel);
        if (carousel.size() < MAX_IMAGES) {
            imagePaths.add(plusPath);
        }
        imgAdapter.notifyDataSetChanged();
    }

    /** 规格变了，已编辑的 SKU 作废，需重新编辑 */
    private void specsChanged() {
        // SKU combinations are derived from the specs, so editing specs discards the previous SKU
        // JSON and its label.
        skus = "";
        tvSku.setText("");
        specAdapter.notifyDataSetChanged();
    }

    private void showState() {
        // At most one of the two tabs is selected; any goodsState other than "1" or "0" leaves
        // both unselected.
        tvOnSale.setSelected("1".equals(goodsState));
        tvWarehouse.setSelected("0".equals(goodsState));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFenLei:
                chooseFenLei();
                break;
            case R.id.tvCategory:
                // Slot 1 receives the application category id, and slot 2 below receives the label
                // id.
                choose(NetClass.storeGoodsCategoryList, "选择应用类别", 1, tvCategory);
                break;
            case R.id.tvLabel:
                choose(NetClass.storeGoodsLabelList, "选择商品标签", 2, tvLabel);
                break;
            case R.id.tvVideo:
                // Video picking allows one file; the result goes through the same upload path as
                // images.
                PictureSelector.create(act).openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .forResult(PICK_VIDEO);
                break;
            case R.id.tvAddSpec:
                // An empty or blank name is rejected; otherwise the new spec starts with no values
                // and the input is cleared.
                String name = etSpecName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入规格名称");
                    return;
                }
                specs.add(new EditSkuBean(name));
                etSpecName.setText("");
                specsChanged();
                break;
            case R.id.tvSku:
                Bundle bundle = new Bundle();
                // Once SKUs exist, the editor gets the full SKU JSON under AllSkuStr; otherwise it
                // gets only the spec list under skuStr and builds SKUs from it.
                if (!TextUtils.isEmpty(skus)) {
                    bundle.putString("AllSkuStr", skus);
                } else {
                    bundle.putString("skuStr", new Gson().toJson(specs));
                }
                ActivitySwitcher.startFragment(getActivity(), SkuEditFragment.class, bundle);
                break;
            case R.id.tvDesc:
                Bundle html = new Bundle();
                html.putString("htmlString", description);
                // The result arrives in onActivityResult with EDIT_HTML.
                ActivitySwitcher.startFrgForResult(getActivity(), TestHtmlFra.class, html, EDIT_HTML);
                break;
            case R.id.tvOnSale:
                goodsState = "1";
                showState();
                break;
            case R.id.tvWarehouse:
                goodsState = "0";
                showState();
                break;
            case R.id.okID:
                // Only name and price are checked; the other fields and selections are sent as
                // they are, including empty strings.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show("商品名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    ToastUtil.show("商品价格不能为空");
                    return;
                }
                saveGoodsMe();
                break;
        }
    }

    /** SkuEditFragment 编辑好的 SKU（JSON） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventmessage(MessageEvent event) {
        // Message type 14 carries the SKU JSON in keyWord1.
        if (event.getMessageType() == 14) {
            skus = event.getKeyWord1();
            tvSku.setText("已设置");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The HTML editor reports success with result code 222 and the HTML in the html extra.
        if (requestCode == EDIT_HTML && resultCode == 222 && data != null) {
            description = data.getStringExtra("html");
            tvDesc.setText("已编辑");
        } else if ((requestCode == PICK_IMAGES || requestCode == PICK_VIDEO) && resultCode == Activity.RESULT_OK) {
            List<File> files = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The Android Q path is used when it is present, and the plain path otherwise.
                files.add(new File(media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath()));
            }
            // Images and video share one upload request; the flag decides where the returned URLs
            // go.
            upload(files, requestCode == PICK_VIDEO);
        }
    }

    private void upload(List<File> files, boolean isVideo) {
        Map<String, List<File>> params = new HashMap<>();
        // All selected files are sent under the single key file.
        params.put("file", files);
        mOkHttpHelper.post_file(mContext, NetClass.uploadFile, params, new SpotsCallBack<AppTuBean>(mContext) {
            @Override
            public void onSuccess(Response response, AppTuBean resultBean) {
                if (isVideo) {
                    // A video upload keeps only the first returned URL.
                    video = resultBean.getUrls().get(0);
                    tvVideo.setText("已上传");
                    return;
                }
                // New image URLs are appended after the existing ones, and the grid is then
                // rebuilt.
                carousel.addAll(resultBean.getUrls());
                showImages();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /** 店铺的商品分类，列表选择 */
    private void chooseFenLei() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // Page 1 with size 1000 fetches the whole category list in one request.
        params.put("pageNo", "1");
        params.put("pageSize", "1000");
        mOkHttpHelper.post_json(getContext(), NetClass.goodsClassifyList, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                RecyclerView list = new RecyclerView(mContext);
                list.setLayoutManager(new LinearLayoutManager(mContext));
                SelectProFenLeiAdapter adapter = new SelectProFenLeiAdapter(mContext, resultBean.dataList);
                AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("选择商品分类").setView(list).create();
                // The tapped category's id goes into slot 0 and its name is shown, and the dialog
                // closes.
                adapter.setOnItemClickListener((pos, view, classifyId, name) -> {
                    chosen[0] = classifyId;
                    tvFenLei.setText(name);
                    dialog.dismiss();
                });
                list.setAdapter(adapter);
                dialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /** 应用类别、商品标签：单选 */
    private void choose(String url, String title, int slot, TextView target) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                List<String> names = new ArrayList<>();
                // names is parallel to dataList, so the dialog's position indexes both lists.
                for (CuiDataListBean item : resultBean.dataList) {
                    names.add(item.name);
                }
                new SingleChooseDialog(mContext, title, names, position -> {
                    // slot selects which chosen[] entry this dialog fills.
                    chosen[slot] = resultBean.dataList.get(position).id;
                    target.setText(names.get(position));
                }).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void goodsDetailMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", SPTool.getSessionValue("uid"));
        mOkHttpHelper.post_json(getContext(), NetClass.goodsDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean bean) {
                etName.setText(bean.name);
                etPrice.setText(bean.price);
                etLinePrice.setText(bean.linePrice);
                etInventory.setText(bean.inventory);
                // The loaded URLs are appended to carousel and then drawn with showImages().
                carousel.addAll(Arrays.asList(bean.carousel));
                showImages();
                video = bean.video;
                description = bean.description;
                skus = bean.skus;
                // The loaded specs are appended to the list the adapter already displays, so only
                // a notify is needed.
                specs.addAll(bean.specs);
                specAdapter.notifyDataSetChanged();
                chosen[0] = bean.classifyId;
                chosen[1] = bean.categoryId;
                chosen[2] = bean.labelId;
                tvFenLei.setText(bean.classifyName);
                tvCategory.setText(bean.categoryName);
                tvLabel.setText(bean.labelName);
                // These labels only mark whether each value exists; the values themselves stay in
                // the fields.
                tvVideo.setText(TextUtils.isEmpty(video) ? "" : "已上传");
                tvSku.setText(TextUtils.isEmpty(skus) ? "" : "已设置");
                tvDesc.setText(TextUtils.isEmpty(description) ? "" : "已编辑");
                // The loaded state replaces the default, and the tabs are then redrawn.
                goodsState = bean.goodsState;
                showState();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void saveGoodsMe() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("name", etName.getText().toString().trim());
        params.put("price", etPrice.getText().toString().trim());
        params.put("linePrice", etLinePrice.getText().toString().trim());
        params.put("inventory", etInventory.getText().toString().trim());
        // The carousel URLs are joined with "|" into one string in display order.
        params.put("carousel", StringUtilCui.listToString(carousel, "|"));
        params.put("video", video);
        params.put("description", description);
        params.put("classifyId", chosen[0]);
        params.put("categoryId", chosen[1]);
        params.put("labelId", chosen[2]);
        // specs is sent as JSON, next to the separately stored SKU JSON.
        params.put("specs", new Gson().toJson(specs));
        params.put("skus", skus);
        params.put("goodsState", goodsState);
        mOkHttpHelper.post_json(getContext(), NetClass.saveGoods, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("保存成功！");
                // Event type 11 is broadcast with no payload after a successful save.
                EventBus.getDefault().post(new MessageEvent(11, null, null, null, null, null, null, null, null, null, null, null, null));
                // Closes the hosting activity, so the user returns to the previous screen.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
