// Stand-in backend's data and endpoints: the merchant API's answers, each computed from the in-memory state
// that seed.json starts it with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Shop {

    private final JsonObject state;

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
}
