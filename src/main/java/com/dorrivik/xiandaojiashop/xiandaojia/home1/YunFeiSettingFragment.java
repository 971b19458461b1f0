/*
 * Builds a settings screen with six text fields, five of them limited to decimal amounts, each
 * paired with its own save button. onCreateView binds the views, installs the input rules and
 * calls myProfileMe, which fetches the stored values for the session uid and writes them into all
 * six fields. A save click is checked in onViewClicked and then sent through yunFeiSetting (one
 * numeric value, the rest empty) or yunFeiRemarks (the remark). Each successful save calls
 * myProfileMe again, so the fields then show what the server returns.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.dorrivik.xiandaojiashop.cuihttp.NetClass;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.http.BaseCallback;
import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.http.SpotsCallBack;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.dorrivik.xiandaojiashop.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends TitleFragment; the mOkHttpHelper used by myProfileMe is not declared here, so it comes
 * from that inherited class.
 */
public class YunFeiSettingFragment extends TitleFragment {

    /**
     * These fields are filled when ButterKnife.bind runs; cearEditText1 to cearEditText3 are sent
     * as cityCarriage, provinceCarriage and outProvinceCarriage, and cearEditText4 is sent as
     * carriageRemarks.
     */
    @BindView(R.id.cearEditText1)
    ClearEditText cearEditText1;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.cearEditText2)
    ClearEditText cearEditText2;
    @BindView(R.id.okID2)
    TextView okID2;
    @BindView(R.id.cearEditText3)
    ClearEditText cearEditText3;
    @BindView(R.id.okID3)
    TextView okID3;
    @BindView(R.id.cearEditText4)
    ClearEditText cearEditText4;
    @BindView(R.id.okID4)
    TextView okID4;
    /**
     * etBaseWeight and etBeyondWeightFee are sent as baseWeight and beyondWeightFee; they share
     * the two-decimal filter but get no dot-cleanup watcher.
     */
    @BindView(R.id.etBaseWeight)
    ClearEditText etBaseWeight;
    @BindView(R.id.tvBaseWeightSave)
    TextView tvBaseWeightSave;
    @BindView(R.id.etBeyondWeightFee)
    ClearEditText etBeyondWeightFee;
    @BindView(R.id.tvBeyondWeightSave)
    TextView tvBeyondWeightSave;
    /**
     * One shared instance caps the fraction at two digits. It judges from the text already in the
     * field (dest) and trims the incoming source.
     */
    private InputFilter inputFilter = new InputFilter() {//这个方法必须要声明，否则输入大于两位小数时，EditText里显示的是所有输入的字符（比如：输入了“1.222”，虽然整条信息最终数据会处理为“1.22”，但我们期望的是输入“1.222”时就不应该能继续输入“2”）
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source; returning null lets the change through as it
            // is.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            // split drops trailing empty strings, so "12." yields one element and its first
            // fraction digit is still accepted, while "12.3" yields ["12","3"].
            String[] splitArray = dest.toString().split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // diff is the fraction length minus one. With "12.34" in the field, diff is 1 and
                // typing "5" returns subSequence(0,0), an empty string, so the key is refused;
                // with "12.3", diff is 0 and the digit is kept.
                int diff = (dotValue.length() + 1) - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    @Override
    public String getTitleName() {
        return "运费设置";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context without attaching to it; ButterKnife.bind then
        // sets the @BindView fields and click handlers through YunFeiSettingFragment_ViewBinding.
        View view = View.inflate(container.getContext(), R.layout.yunfeisettingfragment_layout, null);
        ButterKnife.bind(this, view);

        // Only digits and '.' can be typed into the five numeric fields; cearEditText4 keeps its
        // default keys because it holds free text.
        cearEditText1.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        cearEditText2.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        cearEditText3.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        etBaseWeight.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        etBeyondWeightFee.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        // setFilters replaces the view's whole filter array, so the two-decimal filter becomes the
        // only filter on each of these fields.
        cearEditText1.setFilters(new InputFilter[]{inputFilter});
        cearEditText2.setFilters(new InputFilter[]{inputFilter});
        cearEditText3.setFilters(new InputFilter[]{inputFilter});
        etBaseWeight.setFilters(new InputFilter[]{inputFilter});
        etBeyondWeightFee.setFilters(new InputFilter[]{inputFilter});
        // The three fee fields get identical watchers that keep at most one dot; the two weight
        // fields have none.
        cearEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, for example right after clearing, needs no correction.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A lone '.' is wiped; that setText re-enters this watcher with empty text, which
                // returns at the check above.
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText1.setText("");
                    return;
                }
                // A second dot cuts the text back to the first dot: "1.2." becomes "1.", which
                // also drops any digits typed after the first dot.
                int counter = counter(s.toString(), '.');
                if (counter > 1) {
                    int index = s.toString().indexOf('.');//调用String的indexOf()方法返回某个指定的字符串值在字符串中首次出现的位置。
                    cearEditText1.setText(s.subSequence(0, index + 1));
                }
                // Runs on every edit and puts the cursor at the end, including after a setText
                // above.
                cearEditText1.setSelection(cearEditText1.getText().toString().length());
            }
        });
        // Same dot handling as for cearEditText1, applied to cearEditText2.
        cearEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText2.setText("");
                    return;
                }
                int counter = counter(s.toString(), '.');
                if (counter > 1) {
                    int index = s.toString().indexOf('.');//调用String的indexOf()方法返回某个指定的字符串值在字符串中首次出现的位置。
                    cearEditText2.setText(s.subSequence(0, index + 1));
                }
                cearEditText2.setSelection(cearEditText2.getText().toString().length());
            }
        });
        // Same dot handling as for cearEditText1, applied to cearEditText3.
        cearEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.length() == 1 && s.toString().equals(".")) {
                    cearEditText3.setText("");
                    return;
                }
                int counter = counter(s.toString(), '.');
                if (counter > 1) {
                    int index = s.toString().indexOf('.');//调用String的indexOf()方法返回某个指定的字符串值在字符串中首次出现的位置。
                    cearEditText3.setText(s.subSequence(0, index + 1));
                }
                cearEditText3.setSelection(cearEditText3.getText().toString().length());
            }
        });
        // Loads the stored values only after the listeners are set, so text from the server also
        // passes through the watchers and the filter.
        myProfileMe(SPTool.getSessionValue("uid"));
        return view;
    }

    //我的资料
    private void myProfileMe(String uid) {
        // Posts the uid as JSON to NetClass.myProfile. Only onSuccess acts, so a failed load
        // leaves the fields holding whatever they held before.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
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
                // Overwrites all six fields from the response, including any the user was still
                // editing.
                cearEditText1.setText(resultBean.cityCarriage);
                cearEditText2.setText(resultBean.provinceCarriage);
                cearEditText3.setText(resultBean.outProvinceCarriage);
                cearEditText4.setText(resultBean.carriageRemarks);
                etBaseWeight.setText(resultBean.baseWeight);
                etBeyondWeightFee.setText(resultBean.beyondWeightFee);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Counts the occurrences of c by checking every character; an empty string gives 0. The
     * watchers use it to spot a second '.'.
     */
    public int counter(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {//charAt方法返回特定位置的字符
                count++;
            }
        }
        return count;
    }

    /**
     * Each button checks only its own field and saves that single value, so one click changes one
     * setting.
     */
    @OnClick({R.id.okID1, R.id.okID2, R.id.okID3, R.id.okID4,R.id.tvBaseWeightSave,R.id.tvBeyondWeightSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okID1:
                // Empty or whitespace-only input is refused with a toast, and nothing is sent.
                if (TextUtils.isEmpty(cearEditText1.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                    return;
                }
                // A whole number that starts with 0 is rejected and the field cleared: "0" and
                // "05" are refused, while "0.5" passes because it contains a dot.
                if (!cearEditText1.getText().toString().trim().contains(".")) {
                    if (cearEditText1.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("金额输入错误,请重新输入");
                        cearEditText1.setText("");
                        return;
                    }
                    // The other four values go out as empty strings.
                    yunFeiSetting(cearEditText1.getText().toString().trim(), "", "", "","");
                } else if (cearEditText1.getText().toString().trim().endsWith(".")) {
                    yunFeiSetting(cearEditText1.getText().toString().trim().replace(".", ""), "", "", "","");//截掉“.”
                } else {
                    // Values with a fraction are sent exactly as typed, for example "3.50".
                    yunFeiSetting(cearEditText1.getText().toString().trim(), "", "", "","");
                }
                break;
            // Same rules as the first fee, with the value sent in the provinceCarriage slot.
            case R.id.okID2:
                if (TextUtils.isEmpty(cearEditText2.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                    return;
                }
                if (!cearEditText2.getText().toString().trim().contains(".")) {
                    if (cearEditText2.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("金额输入错误,请重新输入");
                        cearEditText2.setText("");
                        return;
                    }
                    yunFeiSetting("", cearEditText2.getText().toString().trim(), "", "","");
                } else if (cearEditText2.getText().toString().trim().endsWith(".")) {
                    yunFeiSetting("", cearEditText2.getText().toString().trim().replace(".", ""), "", "","");//截掉“.”
                } else {
                    yunFeiSetting("", cearEditText2.getText().toString().trim(), "", "","");
                }
                break;
            // Same rules again, with the value sent in the outProvinceCarriage slot.
            case R.id.okID3:
                if (TextUtils.isEmpty(cearEditText3.getText().toString().trim())) {
                    ToastUtil.show("金额不能为空");
                    return;
                }
                if (!cearEditText3.getText().toString().trim().contains(".")) {
                    if (cearEditText3.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("金额输入错误,请重新输入");
                        cearEditText3.setText("");
                        return;
                    }
                    yunFeiSetting("", "", cearEditText3.getText().toString().trim(), "","");
                } else if (cearEditText3.getText().toString().trim().endsWith(".")) {
                    yunFeiSetting("", "", cearEditText3.getText().toString().trim().replace(".", ""), "","");//截掉“.”
                } else {
                    yunFeiSetting("", "", cearEditText3.getText().toString().trim(), "","");
                }
                break;
            // The remark only has to be non-blank, and it goes to a separate endpoint through
            // yunFeiRemarks.
            case R.id.okID4:
                if (TextUtils.isEmpty(cearEditText4.getText().toString().trim())) {
                    ToastUtil.show("请输入备注");
                    return;
                }
                yunFeiRemarks(cearEditText4.getText().toString().trim());
                break;
            // Same numeric rules, but the trailing dot is cut with substring, which drops just the
            // last character: "2." becomes "2".
            case R.id.tvBaseWeightSave:
                if (TextUtils.isEmpty(etBaseWeight.getText().toString().trim())) {
                    ToastUtil.show("基础重量不能为空");
                    return;
                }
                if (!etBaseWeight.getText().toString().trim().contains(".")) {
                    if (etBaseWeight.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("基础重量输入错误,请重新输入");
                        etBaseWeight.setText("");
                        return;
                    }
                    yunFeiSetting("", "", "", etBaseWeight.getText().toString().trim(),"");
                } else if (etBaseWeight.getText().toString().trim().endsWith(".")) {
                    yunFeiSetting("", "", "", etBaseWeight.getText().toString().trim().substring(0, etBaseWeight.getText().toString().trim().length() - 1),"");//截掉末尾的“.”
                } else {
                    yunFeiSetting("", "", "", etBaseWeight.getText().toString().trim(),"");
                }
                break;
            // Same handling as base weight, with the value sent in the beyondWeightFee slot.
            case R.id.tvBeyondWeightSave:
                if (TextUtils.isEmpty(etBeyondWeightFee.getText().toString().trim())) {
                    ToastUtil.show("超出费不能为空");
                    return;
                }
                if (!etBeyondWeightFee.getText().toString().trim().contains(".")) {
                    if (etBeyondWeightFee.getText().toString().trim().startsWith("0")) {
                        ToastUtil.show("超出费输入错误,请重新输入");
                        etBeyondWeightFee.setText("");
                        return;
                    }
                    yunFeiSetting("", "", "", "", etBeyondWeightFee.getText().toString().trim());
                } else if (etBeyondWeightFee.getText().toString().trim().endsWith(".")) {
                    yunFeiSetting("", "", "", "", etBeyondWeightFee.getText().toString().trim().substring(0, etBeyondWeightFee.getText().toString().trim().length() - 1));//截掉末尾的“.”
                } else {
                    yunFeiSetting("", "", "", "", etBeyondWeightFee.getText().toString().trim());
                }
                break;
        }
    }

    //修改备注
    private void yunFeiRemarks(String carriageRemarks) {
        // Sends the uid and the trimmed remark to NetClass.editCarriageRemarks; only success has
        // an effect.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("carriageRemarks", carriageRemarks);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.editCarriageRemarks
                , params, new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        // Reloading writes the server values into all six fields, which discards
                        // unsaved edits in the other fields.
                        myProfileMe(SPTool.getSessionValue("uid"));
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


    //设置运费
    private void yunFeiSetting(String cityCarriage, String provinceCarriage
            , String outProvinceCarriage, String baseWeight,String beyondWeightFee) {
        // Always sends all five keys plus the uid; each caller fills one value and passes empty
        // strings for the rest.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("cityCarriage", cityCarriage);
        params.put("provinceCarriage", provinceCarriage);
        params.put("outProvinceCarriage", outProvinceCarriage);
        params.put("baseWeight", baseWeight);
        params.put("beyondWeightFee", beyondWeightFee);
        OkHttpHelper.getInstance().post_json(getContext(), NetClass.editCarriage
                , params, new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                        // On success the profile is reloaded, so the fields show the stored
                        // values; onError does nothing and the typed text stays.
                        myProfileMe(SPTool.getSessionValue("uid"));
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }
}
