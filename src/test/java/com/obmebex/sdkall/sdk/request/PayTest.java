/*
 * Checks payments made through the game's 支付 button. It covers the order created through SdkServer
 * and the result code that VivoUnionSDK.payResultCode makes payV2 report. It also covers the
 * checkPay confirmation that follows a paid or missed order. payV2 holds orders answered 0 in
 * missedOrders until reportOrderComplete names their trans number, so an empty list shows that the
 * app confirmed them.
 */
package com.obmebex.sdkall.sdk.request;

import static com.obmebex.sdkall.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.dexutils.ShwoActivity;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.server.SdkServer;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void unpaidByDefault() throws Exception {
        openMain();
        tap("支付");
        assertEquals("6", SdkServer.last("createOrder").get("money"));
        assertTrue(log().contains("onPayFail 支付取消 -36"));
    }

    @Test
    public void paidOrderInFenIsConfirmed() throws Exception {
        openMain();
        VivoUnionSDK.payResultCode = 0;
        QYPayInfo info = new QYPayInfo();
        info.money = "0.29";
        QYManager.getInstace().pay(info);
        // Waits up to about 5 seconds (1000 rounds of 5 ms), idling the main looper each round,
        // for payV2 to store the order it answered with 0.
        for (int i = 0; i < 1000 && VivoUnionSDK.missedOrders.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        OrderResultInfo paid = VivoUnionSDK.missedOrders.get(0);
        // 0.29 yuan must arrive as 29 fen. As a double, 0.29 * 100 is 28.999999999999996, so
        // truncating it would give 28.
        assertEquals("29", paid.getProductPrice());
        settle();
        assertTrue(log().contains("onPaySuccess " + paid.getCpOrderNumber()));
        assertEquals(paid.getTransNo(), SdkServer.last("checkPay").get("channelOrder"));
        assertTrue(VivoUnionSDK.missedOrders.isEmpty());
    }

    @Test
    public void failedPayments() throws Exception {
        openMain();
        VivoUnionSDK.payResultCode = -100;
        tap("支付");
        assertTrue(log().contains("onPayFail 支付失败 -36"));
        // Code -100 logs the failure without a toast. Code -2, below, also shows the 支付失败 toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        VivoUnionSDK.payResultCode = -2;
        tap("支付");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, log().split("onPayFail 支付失败 -36").length - 1);
    }

    @Test
    public void missedOrderIsConfirmedAfterLogin() throws Exception {
        openMain();
        tap("支付");
        String orderId = VivoRequest.getInstance(top).orderId;
        // Price 600 is the 6-yuan order in fen. Missed orders reach the handler only through
        // queryMissOrderResult, so the checkPay below shows that login ran that query.
        VivoUnionSDK.missedOrders.add(new OrderResultInfo(orderId, "vivo-missed", "600"));
        tap("登录", "登录");
        assertEquals(orderId, SdkServer.last("checkPay").get("oid"));
        assertEquals("vivo-missed", SdkServer.last("checkPay").get("channelOrder"));
        assertTrue(VivoUnionSDK.missedOrders.isEmpty());
    }

    @Test
    public void ownPayShowsTheOrderWhenApexpIs1() throws Exception {
        launch();
        SdkServer.apexp = "1";
        tap("同意", "登录", "登录", "创建角色", "支付");
        assertTrue(top instanceof ShwoActivity);
        // Splitting {"k":"v",…} on quotes gives {, k, :, v, …, so index 3 is the first value in
        // the args.
        String user = SdkServer.last("checkToken").get("args").split("\"")[3];
        String callBack = SdkServer.last("createOrder").get("callBackStr");
        assertTrue(log().startsWith(String.join("\n", user, "演示游戏", "1", "vivo", "10001", "剑客", "6", callBack, "1\n")));
    }

    @Test
    public void saveChargeReportsTheOrder() throws Exception {
        openMain();
        VivoRequest.getInstance(top).saveCharge("QY1", "vivo1");
        settle();
        // The exact string also checks the param order and the empty orderDescr. handle keeps
        // params in body order, and splitting orderDescr= with limit 2 still gives two parts.
        assertEquals("{orderId=QY1, orderDescr=, Sdkorderid=vivo1, orderStatus=1, paymentId=0}",
                SdkServer.last("saveCharge").toString());
    }

    @Test
    public void vivoSignature() {
        // md5("a=1&b=2&" + md5("key")), worked out by hand
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(
                Map.of("b", "2", "a", "1", "c", "", "signature", "x", "signMethod", "MD5"), "key"));
    }
}
