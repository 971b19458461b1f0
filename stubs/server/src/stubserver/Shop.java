// Stand-in backend's data and endpoints: the merchant API's answers, each computed from the in-memory state
// that seed.json starts it with.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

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

    /** The whole state, as seed.json started it and the calls since have changed it. */
    public JsonObject state() {
        return state;
    }

    /** Endpoints answered without a logged-in merchant; every other one needs the uid of one. */
    private static final List<String> OPEN = List.of("login", "mobileExist", "getAuthCode", "changePasswordByCode",
            "storeSettledApply", "updateAppVersion", "logisticsList", "logisticsInfo", "storeGoodsCategoryList",
            "storeGoodsLabelList", "couponDepotList", "vipMonthlyPrice");

    public synchronized JsonObject call(String name, JsonObject params, String baseUrl) {
        if (!OPEN.contains(name) && merchantOf(params) == null) {
            return fail("请先登录");
        }
        switch (name) {
            case "feedback":
                return feedback(params);
            case "updateAppVersion":
                return updateAppVersion(baseUrl);
            case "updatePrint":
                return updatePrint(params);
            case "storeShareApply":
                return storeApply(params, "shareApplications", "internetShareState", "3");
            case "storeVipApply":
                return storeApply(params, "vipApplications", "vipApplyState", "1");
            case "vipMonthlyPrice":
                return listOf("vipPrices");
            case "vipMonthlyPlaceOrder":
                return vipMonthlyPlaceOrder(params);
            case "vipMonthlyOrderPay":
                return vipMonthlyOrderPay(params);
            case "orderList":
                return orderList(params);
            case "orderDetail":
                return orderDetail(params);
            case "logisticsList":
                return listOf("logistics");
            case "orderSend":
                return orderSend(params);
            case "orderTake":
                return orderTake(params);
            case "orderRefundAudit":
                return orderRefundAudit(params);
            case "print":
                return print(params);
            case "logisticsInfo":
                return logisticsInfo(params);
            case "commentList":
                return commentList(params);
            case "replyComment":
                return replyComment(params);
            case "goodsList":
                return goodsList(params);
            case "updateGoodsState":
                return updateGoods(params, g -> g.addProperty("goodsState", text(params, "type")), text(params, "type").matches("[01]"));
            case "stickyGoods":
                return updateGoods(params, g -> g.addProperty("sticky", System.nanoTime()), true);
            case "delGoods":
                return deleteByIds(params, "goods", "商品不存在");
            case "goodsDetail":
                return goodsDetail(params, baseUrl);
            case "saveGoods":
                return saveGoods(params);
            case "storeGoodsCategoryList":
                return listOf("storeCategories");
            case "storeGoodsLabelList":
                return listOf("storeLabels");
            case "goodsClassifyList":
                return goodsClassifyList(params);
            case "saveGoodsClassify":
                return saveGoodsClassify(params);
            case "delGoodsClassify":
                return deleteByIds(params, "classifies", "分类不存在");
            case "moveGoodsClassify3":
                return moveGoodsClassify(params);
            case "myWallet":
                return myWallet(params);
            case "applyWithdraw":
                return applyWithdraw(params);
            case "withdrawRecordList":
                return withdrawRecordList(params);
            case "billList":
                return billList(params);
            case "msgList":
                return msgList(params);
            case "delMsg":
                return delMsg(params);
            case "orderStat":
                return orderStat(params);
            case "orderChartData":
                return orderChartData(params);
            case "editCarriage":
                return editCarriage(params);
            case "editCarriageRemarks":
                return editCarriageRemarks(params);
            case "couponList":
                return couponList(params);
            case "couponDepotList":
                return listOf("couponDepot");
            case "saveCoupon":
                return saveCoupon(params);
            case "delCoupon":
                return delCoupon(params);
            case "juniorList":
                return juniors(params, "juniors", "monthCollectedCount", "totalCollectedCount", false);
            case "juniorEarningsList":
                return juniors(params, "juniorEarnings", "monthEarnings", "totalEarnings", true);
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
        merchant.addProperty("rid", "");
        return ok();
    }

    /** The last SMS code sent to this phone (what the SMS would have carried), or null. */
    public synchronized String authCode(String mobile) {
        return authCodes.get(mobile);
    }

    private JsonArray applications() {
        return array("applications");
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

    private JsonArray array(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    static BigDecimal money(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** Whether a yyyy-MM-dd(...) date lies in the range; an empty bound is open. */
    static boolean inRange(String date, String begin, String end) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** One page of the rows (pageNo from 1, pageSize 10 unless given) as dataList, with totalPage and totalCount. */
    static JsonObject page(List<JsonObject> rows, JsonObject params) {
        int size = text(params, "pageSize").isEmpty() ? 10 : Integer.parseInt(text(params, "pageSize"));
        int no = text(params, "pageNo").isEmpty() ? 1 : Integer.parseInt(text(params, "pageNo"));
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            data.add(rows.get(i));
        }
        JsonObject answer = ok();
        answer.add("dataList", data);
        answer.addProperty("totalPage", (rows.size() + size - 1) / size);
        answer.addProperty("totalCount", String.valueOf(rows.size()));
        return answer;
    }

    /** The rows of a state array that belong to the merchant and pass the filter. */
    private List<JsonObject> rows(String name, JsonObject merchant, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array(name)) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "uid").equals(text(merchant, "uid")) && filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject feedback(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (text(params, "content").isEmpty()) {
            return fail("反馈内容不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("uid", text(merchant, "uid"));
        feedback.addProperty("content", text(params, "content"));
        feedback.addProperty("createDate", LocalDate.now().toString());
        array("feedbacks").add(feedback);
        return ok();
    }

    private JsonObject updateAppVersion(String baseUrl) {
        JsonObject version = state.getAsJsonObject("appVersion");
        JsonObject answer = ok();
        answer.addProperty("number", text(version, "number"));
        answer.addProperty("file", baseUrl + "/files/" + text(version, "file"));
        return answer;
    }

    private JsonObject updatePrint(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (!text(params, "printType").matches("[012]") || text(params, "printSn").isEmpty()) {
            return fail("打印机信息不完整");
        }
        for (String key : new String[]{"printType", "printName", "printSn", "printKey"}) {
            merchant.addProperty(key, text(params, key));
        }
        return ok();
    }

    /** Stores an application of the merchant's and sets the state that myProfile then reports. */
    private JsonObject storeApply(JsonObject params, String list, String stateKey, String pending) {
        JsonObject merchant = merchantOf(params);
        for (String key : new String[]{"name", "legalPerson", "mobile", "location", "lat", "lng", "businessLicense"}) {
            if (text(params, key).isEmpty()) {
                return fail("缺少" + key);
            }
        }
        array(list).add(params.deepCopy());
        merchant.addProperty(stateKey, pending);
        JsonObject answer = ok();
        answer.addProperty("resultNote", "提交成功，请耐心等待审核");
        return answer;
    }

    private JsonObject vipPrice(String monthly) {
        for (JsonElement element : array("vipPrices")) {
            if (monthly.equals(text(element.getAsJsonObject(), "monthly"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject vipMonthlyPlaceOrder(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject price = vipPrice(text(params, "monthly"));
        if (price == null || !text(params, "payMethod").matches("[123]")) {
            return fail("请选择续费时长和支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("oid", "V" + (array("vipOrders").size() + 1001));
        order.addProperty("uid", text(merchant, "uid"));
        order.addProperty("monthly", text(price, "monthly"));
        order.addProperty("price", text(price, "price"));
        order.addProperty("state", "0");
        array("vipOrders").add(order);
        JsonObject answer = ok();
        answer.addProperty("oid", text(order, "oid"));
        return answer;
    }

    private JsonObject vipMonthlyOrderPay(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> orders = rows("vipOrders", merchant, o -> text(o, "oid").equals(text(params, "oid")));
        if (orders.isEmpty() || !text(orders.get(0), "state").equals("0")) {
            return fail("订单不存在或已支付");
        }
        JsonObject order = orders.get(0);
        switch (text(params, "payChannel")) {
            case "1":
                if (text(merchant, "payPassword").isEmpty() || !text(merchant, "payPassword").equals(text(params, "payPassword"))) {
                    return fail("支付密码错误");
                }
                BigDecimal balance = money(merchant, "balance");
                BigDecimal price = money(order, "price");
                if (balance.compareTo(price) < 0) {
                    return fail("余额不足");
                }
                merchant.addProperty("balance", money(balance.subtract(price)));
                LocalDate today = LocalDate.now();
                LocalDate from = text(merchant, "vipDate").isEmpty() ? today : LocalDate.parse(text(merchant, "vipDate"));
                merchant.addProperty("vipDate", (from.isBefore(today) ? today : from)
                        .plusMonths(Long.parseLong(text(order, "monthly"))).toString());
                merchant.addProperty("vipState", "1");
                order.addProperty("state", "1");
                return ok();
            case "2": {
                JsonObject answer = ok();
                // An Alipay app payment string also carries app_id, method, biz_content and an
                // RSA2 sign, none of which this body has.
                answer.addProperty("body", "out_trade_no=" + text(order, "oid") + "&total_amount=" + text(order, "price")
                        + "&subject=会员续费" + text(order, "monthly") + "个月");
                return answer;
            }
            case "3": {
                JsonObject body = new JsonObject();
                body.addProperty("appid", "stand-in");
                body.addProperty("partnerid", "stand-in");
                body.addProperty("prepayid", "prepay-" + text(order, "oid"));
                body.addProperty("noncestr", Long.toHexString(random.nextLong()));
                body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay signs these fields with MD5 or HMAC-SHA256 over the sorted pairs plus
                // the merchant key. This sign is only a hash of the object's text.
                body.addProperty("sign", Integer.toHexString(body.toString().hashCode()));
                JsonObject answer = ok();
                answer.add("body", body);
                return answer;
            }
            default:
                return fail("支付方式错误");
        }
    }

    /** Juniors or their earnings in the date range, newest first, with this month's and the overall figure. */
    private JsonObject juniors(JsonObject params, String list, String monthKey, String totalKey, boolean sum) {
        JsonObject merchant = merchantOf(params);
        String month = LocalDate.now().toString().substring(0, 7);
        List<JsonObject> all = rows(list, merchant, r -> true);
        List<JsonObject> matching = rows(list, merchant,
                r -> inRange(text(r, "createDate"), text(params, "beginDate"), text(params, "endDate")));
        matching.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
        BigDecimal monthFigure = BigDecimal.ZERO;
        BigDecimal totalFigure = BigDecimal.ZERO;
        for (JsonObject row : all) {
            BigDecimal figure = sum ? money(row, "value") : BigDecimal.ONE;
            totalFigure = totalFigure.add(figure);
            if (text(row, "createDate").startsWith(month)) {
                monthFigure = monthFigure.add(figure);
            }
        }
        JsonObject answer = page(matching, params);
        answer.addProperty(monthKey, sum ? money(monthFigure) : monthFigure.toPlainString());
        answer.addProperty(totalKey, sum ? money(totalFigure) : totalFigure.toPlainString());
        return answer;
    }

    /** The order states each page of the order list shows: all, to ship, shipped, done, refunds. */
    private static final Map<String, List<String>> LIST_STATES = Map.of(
            "1", List.of("4"), "2", List.of("3", "5"), "3", List.of("6", "7"), "4", List.of("10", "11", "12"));

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private JsonObject order(JsonObject merchant, String oid) {
        List<JsonObject> found = rows("orders", merchant, o -> text(o, "oid").equals(oid));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject orderList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        String state = text(params, "state");
        List<String> states = LIST_STATES.get(state);
        List<JsonObject> orders = rows("orders", merchant, o -> (states == null || states.contains(text(o, "orderState")))
                && inRange(text(o, "placeDate"), text(params, "beginDate"), text(params, "endDate"))
                && text(o, "phone").contains(text(params, "phone")));
        orders.sort((a, b) -> text(b, "placeDate").compareTo(text(a, "placeDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = order.deepCopy();
            JsonArray goods = order.getAsJsonArray("orderGoodsList");
            StringBuilder names = new StringBuilder();
            for (JsonElement item : goods) {
                names.append(names.length() == 0 ? "" : "、").append(text(item.getAsJsonObject(), "name"));
            }
            row.addProperty("goodsName", names.toString());
            row.addProperty("image", goods.size() == 0 ? "" : text(goods.get(0).getAsJsonObject(), "image"));
            rows.add(row);
        }
        JsonObject answer = page(rows, params);
        List<JsonObject> all = rows("orders", merchant, o -> true);
        answer.addProperty("dfhNum", count(all, "4"));
        answer.addProperty("yfhNum", count(all, "3", "5"));
        answer.addProperty("shNum", count(all, "10"));
        answer.addProperty("refundCount", count(all, "10"));
        BigDecimal refunded = BigDecimal.ZERO;
        for (JsonObject order : all) {
            if (text(order, "orderState").equals("11")) {
                refunded = refunded.add(money(order, "refundAmount"));
            }
        }
        answer.addProperty("refundMoney", money(refunded));
        return answer;
    }

    private static String count(List<JsonObject> orders, String... states) {
        int count = 0;
        for (JsonObject order : orders) {
            if (List.of(states).contains(text(order, "orderState"))) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    private JsonObject orderDetail(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject order = order(merchant, text(params, "oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject answer = order.deepCopy();
        answer.addProperty("result", "0");
        answer.addProperty("resultNote", "成功");
        JsonObject store = new JsonObject();
        store.addProperty("id", text(merchant, "uid"));
        store.addProperty("name", text(merchant, "name"));
        store.addProperty("logo", text(merchant, "logo"));
        answer.add("store", store);
        return answer;
    }

    private JsonObject orderSend(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject order = order(merchant, text(params, "oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!text(order, "orderState").equals("4")) {
            return fail("该订单不是待发货状态");
        }
        boolean selfPick = text(order, "selfPick").equals("1");
        if (!selfPick) {
            String code = text(params, "logisticsCode");
            String courier = null;
            for (JsonElement element : array("logistics")) {
                if (code.equals(text(element.getAsJsonObject(), "id"))) {
                    courier = text(element.getAsJsonObject(), "name");
                }
            }
            if (courier == null || text(params, "logisticsNo").isEmpty()) {
                return fail("请选择快递公司并填写快递单号");
            }
            order.addProperty("logisticsCode", code);
            order.addProperty("logisticsName", courier);
            order.addProperty("logisticsNo", text(params, "logisticsNo"));
        }
        order.addProperty("orderState", selfPick ? "3" : "5");
        order.addProperty("sendDate", now());
        return ok();
    }

    private JsonObject orderTake(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject order = order(merchant, text(params, "oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!text(order, "orderState").equals("3") || !text(order, "deliverWay").equals("2")) {
            return fail("该订单不是待取货的自提订单");
        }
        order.addProperty("orderState", "7");
        order.addProperty("takeDate", now());
        return ok();
    }

    private JsonObject orderRefundAudit(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject order = order(merchant, text(params, "oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (!text(order, "orderState").equals("10")) {
            return fail("该订单没有待审核的退款");
        }
        if (text(params, "state").equals("1")) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(text(params, "refundAmount"));
            } catch (NumberFormatException e) {
                return fail("退款金额不正确");
            }
            if (amount.signum() <= 0 || amount.compareTo(money(order, "payAmount")) > 0) {
                return fail("退款金额不能超过实付金额");
            }
            order.addProperty("orderState", "11");
            order.addProperty("refundAmount", money(amount));
        } else if (text(params, "state").equals("0")) {
            if (text(params, "refundAuditRemarks").isEmpty()) {
                return fail("请填写拒绝理由");
            }
            order.addProperty("orderState", "12");
            order.addProperty("refundAuditRemarks", text(params, "refundAuditRemarks"));
        } else {
            return fail("审核结果不正确");
        }
        order.addProperty("refundAuditDate", now());
        JsonObject answer = ok();
        answer.addProperty("resultNote", "审核成功");
        return answer;
    }

    private JsonObject print(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        JsonObject order = order(merchant, text(params, "oid"));
        if (order == null) {
            return fail("订单不存在");
        }
        if (text(merchant, "printSn").isEmpty()) {
            return fail("请先设置打印机");
        }
        JsonObject job = new JsonObject();
        job.addProperty("oid", text(order, "oid"));
        job.addProperty("printType", text(merchant, "printType"));
        job.addProperty("printSn", text(merchant, "printSn"));
        job.addProperty("createDate", now());
        array("printJobs").add(job);
        return ok();
    }

    /** The parcel's traces, built from the shipment the order records (the courier's own service is outside). */
    private JsonObject logisticsInfo(JsonObject params) {
        for (JsonElement element : array("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!text(params, "logisticsNo").isEmpty() && text(order, "logisticsNo").equals(text(params, "logisticsNo"))
                    && text(order, "logisticsCode").equals(text(params, "logisticsCode"))) {
                JsonArray traces = new JsonArray();
                if (!text(order, "receiveDate").isEmpty()) {
                    traces.add(trace(text(order, "receiveDate"), "快件已签收，签收人：" + text(order, "name")));
                }
                traces.add(trace(text(order, "sendDate"), "商家已发货，" + text(order, "logisticsName") + " 运单号 "
                        + text(order, "logisticsNo")));
                JsonObject info = new JsonObject();
                info.add("traces", traces);
                JsonObject answer = ok();
                answer.add("info", info);
                return answer;
            }
        }
        return fail("暂无物流信息");
    }

    private static JsonObject trace(String time, String context) {
        JsonObject trace = new JsonObject();
        trace.addProperty("time", time);
        trace.addProperty("context", context);
        return trace;
    }

    private JsonObject commentList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> comments = rows("comments", merchant, c -> text(c, "oid").contains(text(params, "oid"))
                && text(c, "gid").contains(text(params, "gid")));
        comments.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
        return page(comments, params);
    }

    private JsonObject replyComment(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> found = rows("comments", merchant, c -> text(c, "id").equals(text(params, "id")));
        if (found.isEmpty()) {
            return fail("评价不存在");
        }
        if (text(params, "replyContent").isEmpty()) {
            return fail("回复内容不能为空");
        }
        found.get(0).addProperty("replyContent", text(params, "replyContent"));
        return ok();
    }

    private static List<String> ids(JsonObject params, String key) {
        List<String> ids = new ArrayList<>();
        for (String id : text(params, key).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private JsonObject listOf(String name) {
        JsonObject answer = ok();
        answer.add("dataList", array(name).deepCopy());
        return answer;
    }

    private JsonObject goodsList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> goods = rows("goods", merchant, g -> text(g, "goodsState").equals(text(params, "goodsState"))
                && text(g, "name").contains(text(params, "name")));
        goods.sort((a, b) -> Long.compare(sticky(b), sticky(a)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : goods) {
            JsonObject row = item.deepCopy();
            JsonArray carousel = item.getAsJsonArray("carousel");
            row.addProperty("image", carousel.size() == 0 ? "" : carousel.get(0).getAsString());
            rows.add(row);
        }
        return page(rows, params);
    }

    private static long sticky(JsonObject goods) {
        return goods.has("sticky") ? goods.get("sticky").getAsLong() : 0;
    }

    /** Applies the change to each of the merchant's goods named in ids. */
    private JsonObject updateGoods(JsonObject params, Consumer<JsonObject> change, boolean valid) {
        JsonObject merchant = merchantOf(params);
        List<String> ids = ids(params, params.has("ids") ? "ids" : "id");
        List<JsonObject> goods = rows("goods", merchant, g -> ids.contains(text(g, "id")));
        if (!valid || goods.isEmpty() || goods.size() != ids.size()) {
            return fail("请选择商品");
        }
        goods.forEach(change);
        return ok();
    }

    /** Deletes the merchant's rows of the list named in ids. */
    private JsonObject deleteByIds(JsonObject params, String list, String missing) {
        JsonObject merchant = merchantOf(params);
        List<String> ids = ids(params, "ids");
        List<JsonObject> found = rows(list, merchant, row -> ids.contains(text(row, "id")));
        if (found.isEmpty()) {
            return fail(missing);
        }
        found.forEach(row -> array(list).remove(row));
        return ok();
    }

    private JsonObject goods(JsonObject merchant, String id) {
        List<JsonObject> found = rows("goods", merchant, g -> text(g, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject goodsDetail(JsonObject params, String baseUrl) {
        JsonObject merchant = merchantOf(params);
        JsonObject goods = goods(merchant, text(params, "id"));
        if (goods == null) {
            return fail("商品不存在");
        }
        JsonObject answer = goods.deepCopy();
        answer.addProperty("result", "0");
        answer.addProperty("resultNote", "成功");
        answer.addProperty("detailUrl", baseUrl + "/apiService/common/goodsPage/" + text(goods, "id"));
        answer.addProperty("classifyName", nameOf("classifies", text(goods, "classifyId")));
        answer.addProperty("categoryName", nameOf("storeCategories", text(goods, "categoryId")));
        answer.addProperty("labelName", nameOf("storeLabels", text(goods, "labelId")));
        return answer;
    }

    /** The name of the row of that list with that id; "" when there is none. */
    private String nameOf(String list, String id) {
        for (JsonElement row : array(list)) {
            if (text(row.getAsJsonObject(), "id").equals(id)) {
                return text(row.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** One higher than the highest id in use in that list, after the prefix. */
    private String nextId(String list, String prefix) {
        int highest = 0;
        for (JsonElement row : array(list)) {
            highest = Math.max(highest, Integer.parseInt(text(row.getAsJsonObject(), "id").substring(prefix.length())));
        }
        return prefix + (highest + 1);
    }

    /** The page the product detail shows: the product's description. */
    String goodsPage(String id) {
        for (JsonElement goods : array("goods")) {
            if (text(goods.getAsJsonObject(), "id").equals(id)) {
                return "<html><body>" + text(goods.getAsJsonObject(), "description") + "</body></html>";
            }
        }
        return null;
    }

    private JsonObject saveGoods(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (text(params, "name").isEmpty()) {
            return fail("商品名称不能为空");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(text(params, "price"));
        } catch (NumberFormatException e) {
            return fail("商品价格不正确");
        }
        JsonObject goods = text(params, "id").isEmpty() ? null : goods(merchant, text(params, "id"));
        if (goods == null) {
            if (!text(params, "id").isEmpty()) {
                return fail("商品不存在");
            }
            goods = new JsonObject();
            goods.addProperty("id", nextId("goods", "G"));
            goods.addProperty("uid", text(merchant, "uid"));
            array("goods").add(goods);
        }
        for (String key : new String[]{"name", "linePrice", "inventory", "video", "description", "classifyId", "categoryId",
                "labelId", "skus"}) {
            goods.addProperty(key, text(params, key));
        }
        goods.addProperty("price", money(price));
        goods.addProperty("goodsState", text(params, "goodsState").equals("1") ? "1" : "0");
        JsonArray carousel = new JsonArray();
        for (String url : text(params, "carousel").split("\\|")) {
            if (!url.isEmpty()) {
                carousel.add(url);
            }
        }
        goods.add("carousel", carousel);
        goods.add("specs", text(params, "specs").isEmpty() ? new JsonArray()
                : com.google.gson.JsonParser.parseString(text(params, "specs")));
        return ok();
    }

    private JsonObject goodsClassifyList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        return page(rows("classifies", merchant, c -> true), params);
    }

    private JsonObject saveGoodsClassify(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (text(params, "name").isEmpty()) {
            return fail("分类名称不能为空");
        }
        List<JsonObject> found = rows("classifies", merchant, c -> text(c, "id").equals(text(params, "id")));
        JsonObject classify = found.isEmpty() ? new JsonObject() : found.get(0);
        if (found.isEmpty()) {
            classify.addProperty("id", nextId("classifies", "K"));
            classify.addProperty("uid", text(merchant, "uid"));
            array("classifies").add(classify);
        }
        classify.addProperty("name", text(params, "name"));
        JsonObject answer = ok();
        answer.addProperty("resultNote", "保存成功");
        return answer;
    }

    /** Puts the merchant's categories in the order of ids. */
    private JsonObject moveGoodsClassify(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<String> ids = ids(params, "ids");
        List<JsonObject> mine = rows("classifies", merchant, c -> true);
        if (mine.size() != ids.size() || !mine.stream().allMatch(c -> ids.contains(text(c, "id")))) {
            return fail("分类不完整");
        }
        mine.forEach(c -> array("classifies").remove(c));
        mine.sort(Comparator.comparingInt(c -> ids.indexOf(text(c, "id"))));
        mine.forEach(c -> array("classifies").add(c));
        return ok();
    }

    private JsonObject myWallet(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonObject record : rows("withdrawals", merchant, w -> text(w, "type").equals("1"))) {
            withdrawn = withdrawn.add(money(record, "value"));
        }
        JsonObject answer = ok();
        answer.addProperty("balance", text(merchant, "balance"));
        answer.addProperty("shareBalance", text(merchant, "shareBalance"));
        answer.addProperty("totalBalanceWithdraw", money(withdrawn));
        return answer;
    }

    private static final Map<String, String> CHANNELS = Map.of("1", "支付宝", "2", "微信", "3", "银行卡");

    private JsonObject applyWithdraw(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        if (text(merchant, "payPassword").isEmpty() || !text(merchant, "payPassword").equals(text(params, "payPassword"))) {
            return fail("支付密码错误");
        }
        String type = text(params, "type");
        String balanceKey = type.equals("2") ? "shareBalance" : "balance";
        BigDecimal value;
        try {
            value = new BigDecimal(text(params, "value"));
        } catch (NumberFormatException e) {
            return fail("提现金额不正确");
        }
        if (value.signum() <= 0) {
            return fail("提现金额不正确");
        }
        if (value.compareTo(money(merchant, balanceKey)) > 0) {
            return fail("提现金额不能超过可提现余额");
        }
        String channel = text(params, "withdrawChannel");
        String account = channel.equals("2") ? text(params, "openid") : text(params, "account");
        if (!CHANNELS.containsKey(channel) || account.isEmpty()) {
            return fail("提现账户不完整");
        }
        merchant.addProperty(balanceKey, money(money(merchant, balanceKey).subtract(value)));
        JsonObject record = new JsonObject();
        record.addProperty("uid", text(merchant, "uid"));
        record.addProperty("type", type.equals("2") ? "2" : "1");
        record.addProperty("value", money(value));
        record.addProperty("name", CHANNELS.get(channel) + " " + account);
        record.addProperty("accountName", text(params, "accountName"));
        record.addProperty("accountBank", text(params, "accountBank"));
        record.addProperty("remarks", text(params, "remarks"));
        record.addProperty("state", "审核中");
        record.addProperty("createDate", now());
        array("withdrawals").add(record);
        return ok();
    }

    private JsonObject sumPage(JsonObject params, String list, String totalKey, Predicate<JsonObject> filter) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> rows = rows(list, merchant, filter);
        rows.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(money(row, "value"));
        }
        JsonObject answer = page(rows, params);
        answer.addProperty(totalKey, money(total));
        return answer;
    }

    private JsonObject withdrawRecordList(JsonObject params) {
        return sumPage(params, "withdrawals", "totalValue", w -> text(w, "type").equals(text(params, "type")));
    }

    private JsonObject billList(JsonObject params) {
        return sumPage(params, "bills", "totalEarnings", b -> text(b, "type").equals(text(params, "type"))
                && inRange(text(b, "createDate"), text(params, "beginDate"), text(params, "endDate")));
    }

    private JsonObject msgList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<JsonObject> messages = rows("messages", merchant, m -> true);
        messages.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
        return page(messages, params);
    }

    /** Deletes the messages named in msgIds, or all of the merchant's when it is empty. */
    private JsonObject delMsg(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<String> ids = ids(params, "msgIds");
        List<JsonObject> doomed = rows("messages", merchant, m -> ids.isEmpty() || ids.contains(text(m, "id")));
        if (doomed.isEmpty() && !ids.isEmpty()) {
            return fail("消息不存在");
        }
        doomed.forEach(m -> array("messages").remove(m));
        return ok();
    }

    /** Paid orders: neither unpaid, cancelled nor refused. */
    private List<JsonObject> paidOrders(JsonObject merchant, String begin, String end) {
        return rows("orders", merchant, o -> !List.of("1", "8", "9").contains(text(o, "orderState"))
                && inRange(text(o, "placeDate"), begin, end));
    }

    private JsonObject orderStat(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        String begin = text(params, "beginDate");
        String end = text(params, "endDate");
        List<JsonObject> orders = paidOrders(merchant, begin, end);
        BigDecimal amount = BigDecimal.ZERO;
        int newcomers = 0;
        for (JsonObject order : orders) {
            amount = amount.add(money(order, "payAmount"));
            String phone = text(order, "phone");
            boolean earlier = rows("orders", merchant, o -> text(o, "phone").equals(phone)
                    && text(o, "placeDate").compareTo(text(order, "placeDate")) < 0).size() > 0;
            newcomers += earlier ? 0 : 1;
        }
        int newViews = 0;
        int oldViews = 0;
        for (JsonObject view : rows("views", merchant, v -> inRange(text(v, "date"), begin, end))) {
            newViews += text(view, "newcomer").equals("1") ? 1 : 0;
            oldViews += text(view, "newcomer").equals("1") ? 0 : 1;
        }
        JsonObject answer = ok();
        answer.addProperty("monthlyOrderCount", String.valueOf(orders.size()));
        answer.addProperty("orderAmount", money(amount));
        answer.addProperty("newcomersPlaceOrderCount", String.valueOf(newcomers));
        answer.addProperty("oldCustomerPlaceOrderCount", String.valueOf(orders.size() - newcomers));
        answer.addProperty("newcomersViewCount", String.valueOf(newViews));
        answer.addProperty("oldCustomerViewCount", String.valueOf(oldViews));
        return answer;
    }

    /**
     * Points of one series (type 1 orders, 2 goods sold, 3 turnover) for dateType 1 (today by hour),
     * 2 (the last seven days) or 3 (each day of this month).
     */
    private JsonObject orderChartData(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        LocalDate today = LocalDate.now();
        List<String[]> buckets = new ArrayList<>();
        switch (text(params, "dateType")) {
            case "1":
                for (int hour = 0; hour < 24; hour++) {
                    buckets.add(new String[]{String.valueOf(hour), today + String.format(" %02d", hour)});
                }
                break;
            case "2":
                for (int back = 6; back >= 0; back--) {
                    LocalDate day = today.minusDays(back);
                    buckets.add(new String[]{day.toString().substring(5), day.toString()});
                }
                break;
            case "3":
                for (LocalDate day = today.withDayOfMonth(1); day.getMonth() == today.getMonth(); day = day.plusDays(1)) {
                    buckets.add(new String[]{day.toString().substring(5), day.toString()});
                }
                break;
            default:
                return fail("统计周期不正确");
        }
        String type = text(params, "type");
        JsonArray data = new JsonArray();
        for (String[] bucket : buckets) {
            BigDecimal value = BigDecimal.ZERO;
            for (JsonObject order : paidOrders(merchant, "", "")) {
                if (!text(order, "placeDate").startsWith(bucket[1])) {
                    continue;
                }
                switch (type) {
                    case "1":
                        value = value.add(BigDecimal.ONE);
                        break;
                    case "2":
                        for (JsonElement item : order.getAsJsonArray("orderGoodsList")) {
                            value = value.add(money(item.getAsJsonObject(), "count"));
                        }
                        break;
                    default:
                        value = value.add(money(order, "payAmount"));
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("time", bucket[0]);
            point.addProperty("value", value.stripTrailingZeros().toPlainString());
            data.add(point);
        }
        JsonObject answer = ok();
        answer.add("dataList", data);
        return answer;
    }

    private JsonObject editCarriage(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        String[] keys = {"cityCarriage", "provinceCarriage", "outProvinceCarriage", "baseWeight", "beyondWeightFee"};
        boolean any = false;
        for (String key : keys) {
            if (!text(params, key).isEmpty()) {
                if (!text(params, key).matches("\\d+(\\.\\d{0,2})?")) {
                    return fail("金额格式不正确");
                }
                any = true;
            }
        }
        if (!any) {
            return fail("请输入运费");
        }
        for (String key : keys) {
            if (!text(params, key).isEmpty()) {
                merchant.addProperty(key, new BigDecimal(text(params, key)).toPlainString());
            }
        }
        return ok();
    }

    private JsonObject editCarriageRemarks(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        merchant.addProperty("carriageRemarks", text(params, "carriageRemarks"));
        return ok();
    }

    private JsonObject couponList(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<String> held = ids(merchant, "couponIds");
        JsonArray data = new JsonArray();
        for (JsonElement coupon : array("couponDepot")) {
            if (held.contains(text(coupon.getAsJsonObject(), "id"))) {
                data.add(coupon.deepCopy());
            }
        }
        JsonObject answer = ok();
        answer.add("dataList", data);
        answer.addProperty("isOpen", text(merchant, "couponOpen"));
        return answer;
    }

    /** The shop now holds exactly the coupons named in ids. */
    private JsonObject saveCoupon(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<String> ids = ids(params, "ids");
        List<String> known = new ArrayList<>();
        array("couponDepot").forEach(c -> known.add(text(c.getAsJsonObject(), "id")));
        if (ids.isEmpty() || !known.containsAll(ids)) {
            return fail("请选择优惠券");
        }
        merchant.addProperty("couponIds", String.join(",", ids));
        JsonObject answer = ok();
        answer.addProperty("resultNote", "保存成功");
        return answer;
    }

    private JsonObject delCoupon(JsonObject params) {
        JsonObject merchant = merchantOf(params);
        List<String> held = ids(merchant, "couponIds");
        if (!held.removeAll(ids(params, "ids"))) {
            return fail("优惠券不存在");
        }
        merchant.addProperty("couponIds", String.join(",", held));
        return ok();
    }
}
