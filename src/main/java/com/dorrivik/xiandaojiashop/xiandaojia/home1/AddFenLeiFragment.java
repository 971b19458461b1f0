/*
 * Edits or adds a goods category name. The fragment reads "name" and "id" from its arguments and
 * prefills the input with the name. On the OK tap it checks the trimmed text and posts it, with
 * the session uid and the id, to the save-classify endpoint. On success it shows the server's
 * note, posts a MessageEvent on the default EventBus, and finishes act half a second later.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiashop.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
添加的分类
 */
public class AddFenLeiFragment extends TitleFragment {

    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.okID)
    TextView okID;
    /**
     * Both come from the arguments; id is passed through unchanged to the save request.
     */
    private String name, id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.addfenleifragment_layout, null);
        ButterKnife.bind(this, view);
        // The caller must supply arguments, and a missing key yields null for that field.
        name = getArguments().getString("name");
        id = getArguments().getString("id");
        clearEditText1.setText(name);

        return view;
    }

    @Override
    public String getTitleName() {
        return "添加分类";
    }

    @OnClick(R.id.okID)
    public void onViewClicked() {
        // Whitespace-only input counts as empty: "  " trims to "" and stops here with a toast. The
        // trimmed value, not the raw text, is what gets saved.
        if (TextUtils.isEmpty(clearEditText1.getText().toString().trim())) {
            ToastUtil.show("分类名称不能为空");
            return;
        }
        saveGoodsClassifyMe(clearEditText1.getText().toString().trim(), id);
    }

    /*
    保存商品分类接口
     */
    private void saveGoodsClassifyMe(String name, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("name", name);
        map.put("id", id);

        OkHttpHelper.getInstance().post_json(getContext(), NetClass.saveGoodsClassify, map, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);

//                发送eventbus 刷新
                EventBus.getDefault().post(new MessageEvent(12, null, null, null, null, null, null, null, null, null, null, null, null));

                // Finishing is delayed by 500 ms instead of happening at once, so the toast and
                // event go out while the screen is still up.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finish();
                    }
                }, 500);//0.5秒后执行Runnable中的run方法
            }

            // Errors are ignored: no toast appears and the screen stays open, so OK can be tapped
            // again.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }
}
