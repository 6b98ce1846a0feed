/*
 * Adapts the shared AllMainRequest flow to the vivo union SDK. It starts vivo's account,
 * missing-order and optional push services, then sends login, payment, role reporting, user
 * switching and exit either to vivo or, when the platform info's apexl or apexp value is "1", to
 * the own account screens and ShwoActivity. Login results from either source go to the server
 * through checkTokenByServer, and loadData2 turns the reply into onLoginSuccess or onLoginFail. A
 * successful vivo payment, like each missing order vivo returns after login, goes to checkpay, and
 * its reply marks the vivo order complete. doThridInit must run first, and uid, openId, orderId
 * and roleInfos carry state from one callback to the later calls that read it.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.shumaguo.net.http.AjaxParams;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.dexutils.ShwoActivity;
import com.obmebex.sdkall.dialog.CommentDialog;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.CheckPayResult;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.response.CheckPayResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;
import com.platformpgame.gamesdk.LoginActivity;
import com.platformpgame.gamesdk.UserDeclare;
import com.platformpgame.gamesdk.entity.User;
import com.platformpgame.gamesdk.interfa.ITopSDKEventsListener;
import com.platformpgame.gamesdk.manager.UserManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoRequest extends AllMainRequest {
    public static final String TAG = "VivoRequest";
    /**
     * Created from the first Context passed to getInstance; later calls ignore their argument, so
     * every cast of mCtx to Activity relies on that first caller being an Activity.
     */
    private static VivoRequest instance;
    /**
     * Id from whichever login ran last; it is returned as both ids in onLoginSuccess and sent as
     * extUid with each vivo payment.
     */
    private String uid;
    /**
     * Push registration id, filled in asynchronously by pushinit; it stays "" until the push
     * client answers, so a login checked before then sends an empty regId.
     */
    public static String regId = "";
    VivoPayInfo mVivoPayInfo;
    private User user;
    private RoleInfos roleInfos;
    /**
     * Both modes are "" until doThridInit reads them, and "" never equals "1", so calls made
     * before init take the vivo branches.
     */
    private String loginMode = "", payMode = "";
    private final String appid = VivoHelper.appid;
    /**
     * Caps the automatic vivo re-login after server code 4019 at one attempt; every logout path
     * and sdkSwitchUser set it back to 0.
     */
    private int reloginCount = 0;

    /**
     * 获取单例
     */
    public static VivoRequest getInstance(Context mCtx) {
        LogUtil.log("------- QuanYouRequest getInstance -------");

        if (instance == null) {
            instance = new VivoRequest(mCtx);
        }
        return instance;
    }

    private VivoRequest(Context mCtx) {
        super(mCtx);
        // Debug and log flags are forced off each time the singleton is built, and the channel
        // starts as the manifest meta-data value "com_game_channel".
        Constants.getInstance().setDebug(false);
        Constants.getInstance().setLogFalg(false);
        Constants.channel = Utils.getMeTaData(mCtx, "com_game_channel");
    }

    @Override
    public String getSDKVersionName() {
        return VivoHelper.VERSION;
    }

    @Override
    public String getTargetPlatgormId() {
        return VivoHelper.PLATFORM_ID;
    }

    @Override
    public void doThridInit(OnThirdSdkListener listener) {
        LogUtil.log("------- QuanYouRequest init --------");

        // These values decide every later branch: apexl "1" selects the own login screens and
        // apexp "1" the own payment screen.
        loginMode = getplatformInfo().apexl;
        payMode = getplatformInfo().apexp;
        Constants.testStr = getplatformInfo().yysqp;

        // A loginMode of "1" switches login, role reporting and user switching to the own account
        // screens, and overrides the manifest channel.
        if (loginMode.equals("1")) {
            Constants.channel = "160068";
        }

        // init registers the missing-order handler, which must exist before a vivo login calls
        // queryMissOrderResult in loginCallback.
        init(mCtx);

        // Push starts only when OPENPUSH is exactly the string "true"; getJsonStr repeats this
        // check to decide whether regId goes into the token JSON.
        if (VivoHelper.OPENPUSH.equals("true")) {
            pushinit(mCtx);
        }

        // Registered before any login call so that login, logout and cancel events from vivo reach
        // loginCallback.
        VivoUnionSDK.registerAccountCallback((Activity) mCtx, loginCallback);

        // Init success is reported at once, before the channel-info read below has answered.
        listener.onInitSucces();

        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channelInfo) {
                Constants.channelInfo = channelInfo;
                LogUtil.log("channelInfo-->>" + Constants.channelInfo);
                // A null result becomes a single space; JSONObject.put with null removes the key,
                // so this keeps "channelInfo" present in the token JSON.
                if (Constants.channelInfo == null) {
                    Constants.channelInfo = " ";
                }
            }
        });

        // 判断游戏是否是由GameCenter打开
        checkStartFromGameCenter(((Activity) mCtx).getIntent());
    }

    @Override
    public void doThirdLogin(OnThirdSdkListener listener) {
        LogUtil.log("--------- QuanYouRequest login --------");
        // The own login screen opens with request code 10002 only if UserDeclare says it is not
        // already showing, so a repeated call does not open a second one.
        if (loginMode.equals("1")) {
            if(!UserDeclare.isLoginActivity()){
                LogUtil.log("------ login 1 ------");
                LoginActivity.login(10002, loginCallBack, (Activity) mCtx);
            }
        } else {
            LogUtil.log("--------- vivo login --------");

            // The real-name result is only logged; it does not hold back the login started right
            // after it.
            VivoUnionSDK.getRealNameInfo((Activity) mCtx, new VivoRealNameInfoCallback() {
                @Override
                public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                    LogUtil.log("isRealName = " + isRealName);
                    LogUtil.log("age = " + age);
                }

                @Override
                public void onGetRealNameInfoFailed() {

                }
            });
            //登录接口,登录结果回调到VivoAccountCallback接口中
            VivoUnionSDK.login((Activity) mCtx);
            LogUtil.log("--------- vivo login 2 --------");
        }
    }
    /**
     * Receives the own LoginActivity result as a serializable "user" extra; a null user ends here
     * with neither success nor failure reported.
     */
    ITopSDKEventsListener loginCallBack = new ITopSDKEventsListener() {
        @Override
        public void onEventDispatch(int requestCode, Intent data) {
            LogUtil.log("------ loginCallBack 1 ------");
            user = (User) data.getSerializableExtra("user");
            if (user != null) {
                LogUtil.log("Sdk-user-->" + user.toString());
                // 登录成功 返回 用户信息
                String openuid = user.getOpenuid();
                String nickname = user.getNickname();
                String sex = user.getSex();
                String logintime = user.getLogintime();
                String Sign = user.getSign();
                // uid is set before the server check because loadData2 reads it when building the
                // success callback.
                uid = user.getUserid();

                checkToken(uid, openuid, nickname, sex, logintime, Sign);
            }
        }
    };

    /**
     * vivo account id from the latest vivo login, used to query missing orders.
     */
    String openId;

    /**
     * 登录回调
     */
    VivoAccountCallback loginCallback = new VivoAccountCallback() {

        /**
         * 登录成功后将帐号信息交给服务端校验
         */
        @Override
        public void onVivoAccountLogin(String accountName, String userNum,
                                       final String authToken) {
            LogUtil.log("onVivoAccountLogin--->>"
                    + "userId:" + accountName + " openId:"
                    + openId);
            //账号验证
            uid = userNum;
            openId = userNum;
            checkToken(userNum, authToken);

            //补单逻辑，其中openId在登录回调中得到
            VivoUnionSDK.queryMissOrderResult(openId);
        }

        @Override
        public void onVivoAccountLogout(int code) {
            getTargetsdkListener().onLogoutSuccess();
            // Resetting here lets a later 4019 reply trigger one more automatic login.
            reloginCount = 0;
        }

        @Override
        public void onVivoAccountLoginCancel() {
            getTargetsdkListener().onLoginFail("取消登录", -26);
        }

    };

    /**
     * 充值回调
     */
    private final VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

        // Reads the orderId field set by doThirdPay, so it reports whichever order was started
        // last.
        @Override
        public void onVivoPayResult(int code, OrderResultInfo info) {
            LogUtil.log("onVivoPayResult: "
                    + info.getTransNo());
            LogUtil.log("CpOrderNumber: "
                    + info.getCpOrderNumber());


            // Code 0 reports success and then verifies with the server, -1 is a cancel, and -100
            // or any other code reports failure -36; only the final branch also shows a toast.
            if (code == 0) {// 支付成功
                LogUtil.log("------- 支付成功 --------");

                // The game is told of success before the server check; checkpay's reply later
                // decides whether the order is reported complete to vivo.
                getTargetsdkListener().onPaySuccess(orderId);
                checkpay(orderId, info.getTransNo());

            } else if (code == -1) {
                getTargetsdkListener().onPayFail("支付取消", -36);
            } else if (code == -100) {

                HashMap map = new HashMap<>();
                map.put("app_id", VivoHelper.appid);
                map.put("cp_id", VivoHelper.CP_ID);
                map.put("cpOrderNumber", info.getCpOrderNumber());
                map.put("vivoTransNo",info.getTransNo());
                map.put("price", info.getProductPrice());
                map.put("version", "1.0.0");
                String signature = VivoSignUtils.getVivoSign(map,VivoHelper.APP_KEY);
                LogUtil.log(map + "querry+++++<<<<<<<<<" + signature );
                VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
                builder.appId(VivoHelper.appid)
                        .cpId(VivoHelper.CP_ID)
                        .cpOrderNumber(orderId)
                        .orderNumber(info.getTransNo())
                        .orderAmount(info.getProductPrice());

                LogUtil.log(map + "querry+++++<<<<<<<<<+builer +builder" + builder);

                getTargetsdkListener().onPayFail("支付失败", -36);
            } else {
                Toast.makeText(mCtx, "支付失败", Toast.LENGTH_SHORT).show();
                getTargetsdkListener().onPayFail("支付失败", -36);
            }
        }

    };

    @Override
    public void loadEmptyData2(int what, Response response) {

        // Handles replies that carry no data; the progress dialog is hidden first on every reply.
        hideDialog();
        LogUtil.log(
                "loadEmptyData response code:" + response.getCode()
                        + " | msg:" + response.getMessage() + " | what:"
                        + what);

        // 仅重新登录一次
        if (response.getCode() == 4019 && reloginCount == 0) {
            VivoUnionSDK.login((Activity) mCtx);
            reloginCount = 1;
        }

    }

    /**
     * Order number of the payment in progress, taken from ChargeResult in doThirdPay and read back
     * by the payment callback.
     */
    String orderId;

    @Override
    public void loadData2(int what, Response response) {
        hideDialog();
        LogUtil.log("----------- TargetRequest callback -----------");
        LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + what);
        // Request 1 is the login check, cast to LoginResponse, and request 4 is the payment check
        // that checkpay starts; other values are ignored.
        switch (what) {
            case 1:
                CallbackInfo callbackInfo = new CallbackInfo();
                LogUtil.log("args-->>" + ((LoginResponse) response).getData().getArgs().toString());
                // 15 is the success code here and in case 4; any other code passes the server's
                // message and code to onLoginFail.
                if (response.getCode() == 15) {
                    callbackInfo.userId = uid;
                    callbackInfo.platformUserId = uid;
                    LogUtil.log("check token back--->>>" + callbackInfo.userId + " | " + callbackInfo.platformUserId);
                    getTargetsdkListener().onLoginSuccess(callbackInfo);
                } else {
                    getTargetsdkListener().onLoginFail(response.getMessage(), response.getCode());
                }
                break;
            case 4:
                CheckPayResponse checkPayResponse = (CheckPayResponse) response;
                CheckPayResult checkPayResult = checkPayResponse.getData();
                LogUtil.log("checkPayResult-->>" + checkPayResult.toString());
                String oid = checkPayResult.getOid();
                String channelOrder = checkPayResult.getChannelOrder();
                String ostatus = checkPayResult.getOstatus();
                double money = checkPayResult.getMoney();
                LogUtil.log("oid-->>" + oid);
                LogUtil.log("channelOrder-->>" + channelOrder);
                LogUtil.log("ostatus-->>" + ostatus);
                LogUtil.log("money-->>" + money);

                // Completion goes to vivo only when the server returns 15, the status is "1" and
                // oid is non-empty; the list holds channelOrder, the vivo transaction number that
                // checkpay sent.
                if (response.getCode() == 15 && "1".equals(ostatus)) {
                    // oid有值
                    if (!TextUtils.isEmpty(oid)) {
                        LogUtil.log("orderlist-->>");
                        List<String> list = new ArrayList<String>();
                        list.add(channelOrder);

                        VivoUnionSDK
                                .reportOrderComplete(
                                        list, false);
                    }

                }
                break;
        }
    }

    @Override
    public void doThridLogout(OnThirdSdkListener listener) {
        // Reports logout to the game and resets the re-login cap; no vivo logout call is made
        // here.
        getTargetsdkListener().onLogoutSuccess();
        reloginCount = 0;
    }

    @Override
    public void doThirdPay(QYPayInfo info, ChargeResult result, OnThirdSdkListener listenner) {
        // Stored before branching so that the pay callback and checkpay refer to this order.
        orderId = result.orderId;

        // A per-order qyPy of "1" also takes this path when payMode is not "1". It reads roleInfos,
        // which stays null until sdkRoleInfo has received a non-null role.
        if (payMode.equals("1") || (result.qyPy != null && result.qyPy.equals("1"))) {
            // Nine '#'-separated fields: session user id, com_game_name meta-data, server id,
            // channel, role id, role name, money, callback string and com_pakage_num meta-data,
            // sent to ShwoActivity as the "data" extra.
            String str = getSession().userId + "#" + Utils.getNOXMeTaData(mCtx, "com_game_name") + "#" + roleInfos.getServerId() + "#" + Constants.channel + "#" +
                    roleInfos.getRoleId() + "#" + roleInfos.getRoleName() + "#" + info.getMoney() + "#" + info.getCallBackStr() + "#" + Utils.getNOXMeTaData(mCtx, "com_pakage_num");

            LogUtil.log("str--->>>" + str);

            Intent intent = new Intent(mCtx, ShwoActivity.class);
            intent.putExtra("data", str);
            mCtx.startActivity(intent);
        } else {
            // Yuan to fen through the decimal text of the double: 6.0 gives "6.0" times 100 = 600,
            // and 0.29 gives 29, where 0.29 * 100 in double arithmetic is 28.999999999999996;
            // intValue drops any part below one fen, so 1.005 gives 100.
            int money = new BigDecimal(100).multiply(new BigDecimal(Double.toString(result.money))).intValue();
            String orderAmount = String.valueOf(money);
            // The map holds the same values set on the builder below; VivoSignUtils signs it with
            // APP_KEY and the result goes into setVivoSignature.
            HashMap map = new HashMap<>();
            map.put("appId", VivoHelper.appid);
            map.put("cpOrderNumber", orderId);
            map.put("orderAmount", orderAmount);
            map.put("productDesc", result.goodsDesc);
            map.put("productName", result.goodsName);
            map.put("notifyUrl", result.notifyUrl);
            LogUtil.log(map + "params+<<<<<<<<<<<+appId" );
            String signature = VivoSignUtils.getVivoSign(map, VivoHelper.APP_KEY);
            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder().setAppId(VivoHelper.appid)
                    .setCpOrderNo(orderId)
                    .setOrderAmount(orderAmount)
                    .setProductDesc(result.goodsDesc)
                    .setProductName(result.goodsName)
                    .setNotifyUrl(result.notifyUrl)
                    .setVivoSignature(signature)
                    .setExtUid(uid)
                    .build();
            LogUtil.log(vivoPayInfo + "info+>>>>>>>>>>>>>>>>>>>>>+vivoPayInfo");
            LogUtil.log(signature + "info+>>>>>>>>>>>>>>>>>>>>>");

            // The result comes back through mVivoPayCallback.
            VivoUnionSDK.payV2((Activity) mCtx, vivoPayInfo, mVivoPayCallback);

        }

    }

    @Override
    public void saveChargeData(Boolean success) {
        // Only logs; no goods handling happens in this class.
        LogUtil.log("saveChargeData what:" + success);
        if (success) {
            LogUtil.log("商品发放");
            LogUtil.log("商品发放成功");

        }

    }

    /**
     * Copies each entry into AjaxParams, turning keys and values into strings by concatenation, so
     * a null value is sent as "null".
     */
    private AjaxParams getParams(HashMap<String, Object> params) {
        AjaxParams ajaxParams = new AjaxParams();
        Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
        System.out
                .println("=================================================================");
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            LogUtil.log(key + " : " + val + "   ");
            ajaxParams.put(key + "", val + "");
        }
        System.out
                .println("=================================================================");
        return ajaxParams;
    }

    /**
     * 向服务端查询订单状态
     *
     * @param orderId 订单号
     * @param transNo vivo交易号
     */
    public void checkpay(String orderId, String transNo) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("oid", orderId);
        params.put("channelOrder", transNo);
        params.put("isMid", "0");
        Api.create().checkPay((Activity) mCtx, getParams(params), 4);
    }

    /**
     * vivo login variant: wraps the JSON in Args and sends it for the server check, whose reply
     * reaches loadData2 or loadEmptyData2.
     */
    private void checkToken(String userNum, String authToken) {
        Args args = new Args();
        args.args = getJsonStr(userNum, authToken);
        checkTokenByServer(args);
    }

    /**
     * Own-screen variant, carrying the User fields instead of a vivo token.
     */
    private void checkToken(String userid, String openuid, String nickname, String sex, String logintime, String Sign) {
        Args args = new Args();
        args.args = getJsonStr(userid, openuid, nickname, sex, logintime, Sign);
        checkTokenByServer(args);
    }

    /**
     * If JSONException is thrown, the method returns "" and an empty args string is sent.
     */
    private String getJsonStr(String userNum, String authToken) {
        String jsonString = "";
        JSONObject object = new JSONObject();
        try {

            object.put("openId", userNum);
            object.put("authtoken", authToken);
            object.put("channelInfo", Constants.channelInfo);
            if (VivoHelper.OPENPUSH.equals("true")) {
                object.put("regId", regId);
            }
            jsonString = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Field names follow the User getters, including the capitalised "Sign"; as above, a
     * JSONException yields "".
     */
    private String getJsonStr(String userid, String openuid, String nickname, String sex, String logintime, String Sign) {
        String jsonString = "";
        JSONObject object = new JSONObject();
        try {
            object.put("userid", userid);
            object.put("openuid", openuid);
            object.put("nickname", nickname);
            object.put("sex", sex);
            object.put("logintime", logintime);
            object.put("Sign", Sign);
            jsonString = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * This hook and the lifecycle and forum hooks below do nothing for this channel.
     */
    @Override
    public void hideFlaot(Activity mCtx) {

    }

    @Override
    public void onStart(Activity mCtx) {

    }

    @Override
    public void onResume(Activity mCtx) {

    }

    @Override
    public void onPause(Activity mCtx) {

    }

    @Override
    public void onStop(Activity mCtx) {

    }

    @Override
    public void onReStart(Activity mCtx) {

    }

    @Override
    public void setcurrentmCtx(Activity activity) {

    }

    @Override
    public void showFlaot(Activity act) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void sdkDestroy() {

    }

    @Override
    public boolean isexitbyExitView() {
        return true;
    }

    /**
     * vivo shows its own exit dialog; a cancel reports onExitFail with -1.
     */
    @Override
    public void doThridExit(final OnThirdSdkListener listener) {
        //退出
        VivoUnionSDK.exit((Activity) mCtx, new VivoExitCallback() {

            @Override
            public void onExitCancel() {
                listener.onExitFail("取消退出", -1);

            }

            @Override
            public void onExitConfirm() {
                // A Handler created this way posts to the calling thread's Looper, and the game
                // hears onExitSuccess 400 ms after confirming.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listener.onExitSuccess();
                    }
                }, 400);

            }
        });
    }

    @Override
    public void sdkRoleInfo(RoleInfos roleinfo) {
        // The parent sees every call, including null ones, before the null check below.
        super.sdkRoleInfo(roleinfo);
        if (null == roleinfo) {
            return;
        }
        // Kept for the own payment path in doThirdPay, which reads server and role from the latest
        // non-null role.
        this.roleInfos = roleinfo;
        int type = roleinfo.getInfoType();
        // Type 0 sets the role and type 2 the level, both only when loginMode is "1". Type 1 either sets
        // the server or, on the vivo path, reports the full role to vivo. All three need a
        // non-null server id.
        switch (type) {
            case 0:
                if (null != roleinfo.getServerId() && loginMode.equals("1")) {
                    UserManager.setRole(mCtx, roleinfo.getRoleId(), roleinfo.getRoleName());
                }
                break;
            case 2:
                if (null != roleinfo.getServerId() && loginMode.equals("1")) {
                    try {
                        UserManager.setRank(mCtx, roleinfo.getRoleLevel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (null != roleinfo.getServerId()) {
                    if (loginMode.equals("1")) {
                        UserManager.setServer(mCtx, roleinfo.getServerId(), roleinfo.getServerName());
                    } else {
                        VivoRoleInfo info = new VivoRoleInfo(roleinfo.getRoleId(),
                                roleinfo.getRoleLevel(), roleinfo.getRoleName(), roleinfo.getServerId(), roleinfo.getServerName());
                        // 进入游戏时调用，用于上传游戏角色信息至vivo服务器
                        VivoUnionSDK.reportRoleInfo(info);
                        LogUtil.log("commentStatus = " + AllMainRequest.commentStatus);
                        // commentStatus is a static flag of AllMainRequest; the dialog is built
                        // through runOnUiThread, since views must be created on the UI thread.
                        if (AllMainRequest.commentStatus) {
                            ((Activity) mCtx).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new CommentDialog((Activity) mCtx, new CommentDialog.CommentCallback() {
                                        @Override
                                        public void onComment(int num) {
                                            // Ratings above 2 open the store details page for this
                                            // package through web_load; 2 or lower only show a
                                            // thank-you toast.
                                            if (num > 2) {
                                                String url = "market://details?id=" + mCtx.getPackageName() + "&th_name=need_comment";
                                                web_load((Activity) mCtx, url);
                                            } else {
                                                Toast.makeText(mCtx, "谢谢参与", Toast.LENGTH_LONG).show();
                                            }
                                        }

                                        @Override
                                        public void Cancel() {

                                        }
                                    }).show();
                                }
                            });

                        }
                    }
                }
                break;
        }

    }


    @Override
    public void sdkSwitchUser() {
        // Logout is reported before the new login starts; the own screen here uses request code
        // 10001, unlike 10002 in doThirdLogin.
        getTargetsdkListener().onLogoutSuccess();
        reloginCount = 0;
        if (loginMode.equals("1")) {
            LoginActivity.login(10001, loginCallBack, (Activity) mCtx);
        } else {
            VivoUnionSDK.login((Activity) mCtx);
        }
    }

    @Override
    public void doThridOpenForumPage(Activity mContext) {

    }

    @Override
    public void doThridOpenForumScene(Activity mContext, String sceneKey) {

    }

    @Override
    public void onNewIntent(Activity mCtx, Intent intent) {
        // Applies the same launch check as doThridInit to each new intent.
        checkStartFromGameCenter(intent);
    }

    /**
     * Starts a view intent for the fixed deep link below, with an extra giving the privilege start
     * URI.
     */
    private void jumpToGameCenter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=com.game.wanjianzz.vivo&t_from=Privilege_com.game.wanjianzz.vivo");
        intent.setData(content_url);
        // 打开特权功能
        intent.putExtra("privilege_start_uri", "game://com.game.wanjianzz.vivo");
        mCtx.startActivity(intent);
    }

    private void checkStartFromGameCenter(Intent intent) {
        // The catch takes any Throwable, including the NullPointerException a null intent raises
        // in the log line, so this check never stops init or onNewIntent; a matching source
        // package needs no action.
        try {
            Log.i("ysj", "checkStartFromGameCenter:" + intent.getStringExtra("fromPackage"));
            if (intent != null && "com.vivo.game".equals(intent.getStringExtra("fromPackage"))) {
                // 由游戏中心启动，无需额外处理
            }
        } catch (Throwable error) {
            Log.i("ysj", "checkStartFromGameCenter_error:" + error);
        }
    }

    /**
     * Reports an order to the server as status 1 with payment id 0, using s as the SDK order id.
     */
    public void saveCharge(String order, String s) {
        PayResult payresult = new PayResult();
        payresult.orderId = order;
        payresult.orderStatus = 1;
        payresult.orderDescr = "";
        payresult.Sdkorderid = s;
        payresult.paymentId = 0;
        saveChargeData2Sever(payresult);
        LogUtil.log("saveCharge");
    }

    public void init(Context context) {
        // 用户隐私协议已同意
        VivoUnionSDK.onPrivacyAgreed(context);

        // 在登录成功后调用VivoUnionSDK.queryMissOrderResult(openId)，
        // 结果在该接口的process方法中回调
        VivoUnionSDK.registerMissOrderEventHandler(context, new MissOrderEventHandler() {

            @Override
            public void process(List orders) {
                // Each missing order goes through checkpay with its game and vivo numbers, so it
                // is completed by the same loadData2 case 4 path as a live payment.
                for (int i = 0; i < orders.size(); i++) {
                    String transNo = ((OrderResultInfo) orders.get(i)).getTransNo();
                    String cpOrderNumber = ((OrderResultInfo) orders.get(i)).getCpOrderNumber();
                    checkpay(cpOrderNumber, transNo);
                }
            }
        });

    }

    public void pushinit(final Context context) {

        // A failure to initialise is only printed, and turnOnPush is still called afterwards.
        try {
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(context).initialize(config);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                Log.e("pgame", " state= " + state);
                // State 0 is taken as success and starts the regId query; a failed query leaves
                // regId unchanged.
                if (state == 0) {
                    // 获取regId
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onSuccess(String s) {
                            regId = s;
                        }

                        @Override
                        public void onFail(Integer integer) {

                        }
                    });

                }
            }

        });
    }

    public static void web_load(Activity mContext,String url){
        Log.e("pgame","url = " + url);
        Uri uri = Uri.parse(url);
        Intent intent  = new Intent(Intent.ACTION_VIEW,uri);
        // Limits the view intent to the store package set here; startActivity throws
        // ActivityNotFoundException if no activity in that package can handle the link.
        intent.setPackage("com.bbk.appstore");
        mContext.startActivity(intent);
    }
}
