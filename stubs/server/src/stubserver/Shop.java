// Stand-in backend's data and endpoints: the merchant API's answers, each computed from the in-memory state
// that seed.json starts it with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Shop {

    private final JsonObject state;
    /** SMS codes sent, by phone: the SMS gateway is outside, so they go to the log. */
    private final Map<String, String> authCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Shop(JsonObject seed) {
        state = seed;
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0");
        answer.addProperty("resultNote", "成功");
        return answer;
    }

    static JsonObject fail(String note) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("resultNote", note);
        return answer;
    }

    private static String text(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private JsonArray merchants() {
        return state.getAsJsonArray("merchants");
    }

    /** The merchant with this value under key, or null. */
    public JsonObject merchantBy(String key, String value) {
        for (JsonElement element : merchants()) {
            JsonObject merchant = element.getAsJsonObject();
            if (!value.isEmpty() && value.equals(text(merchant, key))) {
                return merchant;
            }
        }
        return null;
    }

    String protocol(String number) {
        JsonElement page = state.getAsJsonObject("protocols").get(number);
        return page == null ? null : page.getAsString();
    }

    public synchronized JsonObject call(String name, JsonObject params, String baseUrl) {
        switch (name) {
            case "login":
                return login(params);
            case "myProfile":
                return myProfile(params);
            case "logout":
                return logout(params);
            case "mobileExist":
                return mobileExist(params);
            case "getAuthCode":
                return getAuthCode(params);
            case "changePasswordByCode":
                return changePasswordByCode(params);
            case "storeSettledApply":
                return storeSettledApply(params);
            case "updatePassword":
                return updatePassword(params);
            case "changePassword":
                return changePassword(params);
            case "changeBindMobile":
                return changeBindMobile(params);
            default:
                return fail("未知接口：" + name);
        }
    }

    private JsonObject login(JsonObject params) {
        String mobile = text(params, "mobile");
        if (mobile.isEmpty() || text(params, "password").isEmpty()) {
            return fail("手机号和密码不能为空");
        }
        JsonObject merchant = merchantBy("mobile", mobile);
        if (merchant == null) {
            return fail("该手机号未注册");
        }
        if (!text(merchant, "password").equals(text(params, "password"))) {
            return fail("密码错误");
        }
        merchant.addProperty("rid", text(params, "rid"));
        JsonObject answer = ok();
        answer.addProperty("uid", text(merchant, "uid"));
        return answer;
    }

    private JsonObject merchantOf(JsonObject params) {
        return merchantBy("uid", text(params, "uid"));
    }

    private JsonObject myProfile(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (merchant == null) {
            return fail("请先登录");
        }
        JsonObject answer = ok();
        for (String key : merchant.keySet()) {
            if (!key.startsWith("password") && !key.equals("payPassword")) {
                answer.add(key, merchant.get(key));
            }
        }
        answer.addProperty("hasPayPassword", text(merchant, "payPassword").isEmpty() ? "0" : "1");
        answer.addProperty("servicePhone", text(state.getAsJsonObject("platform"), "servicePhone"));
        return answer;
    }

    private JsonObject logout(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (merchant == null) {
            return fail("请先登录");
        }
        merchant.addProperty("rid", "");
        return ok();
    }

    /** The last SMS code sent to this phone (what the SMS would have carried), or null. */
    public synchronized String authCode(String mobile) {
        return authCodes.get(mobile);
    }

    /** The stored applications of new merchants. */
    public synchronized JsonArray applications() {
        return state.getAsJsonArray("applications");
    }

    private boolean registered(String mobile) {
        if (merchantBy("mobile", mobile) != null) {
            return true;
        }
        for (JsonElement application : applications()) {
            if (mobile.equals(text(application.getAsJsonObject(), "mobile"))) {
                return true;
            }
        }
        return false;
    }

    /** Checks and uses up the code sent to this phone; null when it matches, else the failure. */
    private JsonObject useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(authCodes.get(mobile))) {
            return fail("验证码错误");
        }
        authCodes.remove(mobile);
        return null;
    }

    private JsonObject mobileExist(JsonObject params) {
        String mobile = text(params, "mobile");
        if (mobile.isEmpty()) {
            return fail("手机号不能为空");
        }
        JsonObject answer = ok();
        answer.addProperty("state", registered(mobile) ? "1" : "0");
        return answer;
    }

    private JsonObject getAuthCode(JsonObject params) {
        String mobile = text(params, "mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return fail("手机号不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        JsonObject answer = ok();
        answer.addProperty("resultNote", "验证码已发送");
        return answer;
    }

    private JsonObject changePasswordByCode(JsonObject params) {
        String mobile = text(params, "mobile");
        JsonObject merchant = merchantBy("mobile", mobile);
        if (merchant == null) {
            return fail("手机号码不存在");
        }
        if (text(params, "password").isEmpty()) {
            return fail("密码不能为空");
        }
        JsonObject wrong = useCode(mobile, text(params, "authCode"));
        if (wrong != null) {
            return wrong;
        }
        merchant.addProperty("password", text(params, "password"));
        JsonObject answer = ok();
        answer.addProperty("resultNote", "密码修改成功");
        return answer;
    }

    private JsonObject storeSettledApply(JsonObject params) {
        String[] required = {"legalPerson", "cardNo", "name", "password", "mobile", "authCode", "province", "city",
                "district", "location", "lat", "lng", "storeType", "headImage", "images", "businessLicense", "otherLicenses"};
        for (String key : required) {
            if (text(params, key).isEmpty()) {
                return fail("缺少" + key);
            }
        }
        String mobile = text(params, "mobile");
        if (registered(mobile)) {
            return fail("手机号码已存在");
        }
        JsonObject wrong = useCode(mobile, text(params, "authCode"));
        if (wrong != null) {
            return wrong;
        }
        JsonObject application = params.deepCopy();
        application.remove("authCode");
        application.addProperty("state", "0");
        applications().add(application);
        JsonObject answer = ok();
        answer.addProperty("resultNote", "提交成功");
        return answer;
    }

    private JsonObject updatePassword(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (merchant == null) {
            return fail("请先登录");
        }
        String type = text(params, "type");
        if (text(params, "password").isEmpty() || !(type.equals("1") || type.equals("2"))) {
            return fail("参数错误");
        }
        JsonObject wrong = useCode(text(merchant, "mobile"), text(params, "authCode"));
        if (wrong != null) {
            return wrong;
        }
        merchant.addProperty(type.equals("2") ? "payPassword" : "password", text(params, "password"));
        return ok();
    }

    private JsonObject changePassword(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (merchant == null) {
            return fail("请先登录");
        }
        if (!text(merchant, "password").equals(text(params, "oldPassword"))) {
            return fail("原密码错误");
        }
        if (text(params, "password").isEmpty()) {
            return fail("新密码不能为空");
        }
        merchant.addProperty("password", text(params, "password"));
        JsonObject answer = ok();
        answer.addProperty("resultNote", "密码修改成功");
        return answer;
    }

    private JsonObject changeBindMobile(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (merchant == null) {
            return fail("请先登录");
        }
        String mobile = text(params, "mobile");
        if (registered(mobile)) {
            return fail("手机号码已存在");
        }
        JsonObject wrong = useCode(mobile, text(params, "authCode"));
        if (wrong != null) {
            return wrong;
        }
        merchant.addProperty("mobile", mobile);
        JsonObject answer = ok();
        answer.addProperty("resultNote", "手机号修改成功");
        return answer;
    }
}
