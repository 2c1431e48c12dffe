/*
 * Robolectric tests that drive SdkManager's pay flow end to end against a local PayService. setUp
 * starts the service on a free port and points the Constant URLs at it before SdkManager.init, so
 * every request the SDK sends reaches that service. Results reach the test through a main-looper
 * Handler and a listener that records third-party pay calls. Both only fill up while idleUntil
 * pumps the main looper between short sleeps.
 */
package com.norvitia.norvotra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvitia.norvotra.html.NorvitiaHtmlActivity;
import com.norvotra.listener.IWCThirdPartyPayListener;

import payservice.PayService;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

	private PayService service;
	private String base;
	private Activity game;
	/**
	 * Each message is copied with Message.obtain because the original is recycled after
	 * handleMessage returns.
	 */
	private final List<Message> results = new ArrayList<Message>();
	private final List<String> thirdParty = new ArrayList<String>();
	/**
	 * Bound to the main looper, which Robolectric pauses, so messages sent from HttpSend threads
	 * arrive only when idleUntil idles the looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			results.add(Message.obtain(msg));
		}
	};
	/**
	 * Records each call as "<payType> <url>", which is the form the tests compare against.
	 */
	private final IWCThirdPartyPayListener listener = (payType, url) -> thirdParty.add(payType + " " + url);

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the OS choose a free port, and port() reads back the one in use.
		service = PayService.start(0);
		base = "http://127.0.0.1:" + service.port() + "/payService/mobileSdk/";
		Constant.payUrl = base + "generateOrderId?protocolVersion=1001&";
		Constant.thirdPartyPayUrl = base + "orderThirdPay?";
		Constant.htmlPageUrl = base + "openPage?";
		game = Robolectric.buildActivity(Activity.class).setup().get();
		SdkManager.init(game, "Game", "com.example.game", "app-1", "cp-1");
	}

	@After
	public void tearDown() {
		service.stop();
	}

	private void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 1000 times at 10 ms, about 10 seconds, and idles the main looper each time
		// so runnables posted from background threads run. The final assert fails the test if the
		// condition never became true.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void assertResult(int what, String obj) throws InterruptedException {
		idleUntil(() -> !results.isEmpty());
		assertEquals(what, results.get(0).what);
		// Removes the first result, so consecutive calls check results in the order they arrived.
		assertEquals(obj, results.remove(0).obj);
	}

	private String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private NorvitiaHtmlActivity openPayPage() throws InterruptedException {
		// Places an order for goods "金币" at fee "600" with exData "ex-1". The test then waits
		// until the SDK has started an activity and builds NorvitiaHtmlActivity from that intent,
		// whose "flag" extra is the service's order id.
		SdkManager.NorviTiaPay(game, "金币", "600", "ex-1", "13800000000", handler, listener);
		idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(NorvitiaHtmlActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	@Test
	public void initScalesDesignSizeToScreen() {
		DisplayMetrics metrics = game.getResources().getDisplayMetrics();
		// The test expects fitW to map a width of 1080 and fitH a height of 1920 exactly to the
		// screen's pixel size.
		assertEquals(metrics.widthPixels, Constant.fitW(1080));
		assertEquals(metrics.heightPixels, Constant.fitH(1920));
	}

	@Test
	public void orderOpensPayPageWithServiceOrderId() throws Exception {
		NorvitiaHtmlActivity page = openPayPage();
		// The service keys each posted form by the id it returned, so looking up the flag extra
		// shows exactly what RequestData sent.
		Map<String, String> order = service.orders.get(page.getIntent().getStringExtra("flag"));
		assertEquals("金币", order.get("goodsName"));
		assertEquals("600", order.get("goodsFee"));
		assertEquals("ex-1", order.get("exData"));
		assertEquals("app-1", order.get("appId"));
		assertEquals("13800000000", order.get("mobile"));
	}

	@Test
	public void payPageChoiceStartsThirdPartyPay() throws Exception {
		NorvitiaHtmlActivity page = openPayPage();
		String orderid = page.getIntent().getStringExtra("flag");
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// For order NV1 the page loads base + "openPage?orderid=NV1".
		assertEquals(base + "openPage?orderid=" + orderid, shadowOf(webView).getLastLoadedUrl());
		assertEquals(page, shadowOf(webView).getJavascriptInterface("norvitia"));
		page.pay(orderid, Constant.ALI_PAY);
		idleUntil(() -> !thirdParty.isEmpty());
		// ALI_PAY is expected to reach the service as paytype=2. The service builds the pay
		// address from the stored order, so fee=600 comes from the original goodsFee.
		assertEquals(Constant.ALI_PAY + " " + base + "pay?orderid=" + orderid + "&paytype=2&fee=600", thirdParty.get(0));
	}

	@Test
	public void weixinIsChosenOnlyWhenInstalled() throws Exception {
		NorvitiaHtmlActivity page = openPayPage();
		String orderid = page.getIntent().getStringExtra("flag");
		page.pay(orderid, Constant.WEXIN_PAY);
		// Without WeChat installed, the pay call shows this alert and never reaches the listener.
		assertEquals("您目前没有安装微信，请选择其他支付方式", latestMessage());
		assertTrue(thirdParty.isEmpty());
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(weixin);
		page.pay(orderid, Constant.WEXIN_PAY);
		idleUntil(() -> !thirdParty.isEmpty());
		// Once com.tencent.mm is installed, the same call proceeds and the service is asked for
		// paytype=3.
		assertTrue(thirdParty.get(0).startsWith(Constant.WEXIN_PAY + " " + base + "pay?orderid=" + orderid + "&paytype=3"));
	}

	@Test
	public void badGoodsOrNoNetworkSendNothing() {
		// Each call checks one input rule in turn: an empty goods name, then a non-numeric price
		// "6a", then no active network. For each, the test checks only that the latest alert shows
		// the matching message.
		SdkManager.NorviTiaPay(game, "", "600", "ex-1", "", handler, listener);
		assertEquals("商品名称不能为空", latestMessage());
		SdkManager.NorviTiaPay(game, "金币", "6a", "ex-1", "", handler, listener);
		assertEquals("商品价格不正确", latestMessage());
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SdkManager.NorviTiaPay(game, "金币", "600", "ex-1", "", handler, listener);
		assertEquals("网络未连接，请检查网络设置", latestMessage());
	}

	@Test
	public void failedRequestsSendPayFailed() throws Exception {
		NorvitiaHtmlActivity page = openPayPage();
		// The service answers an unknown order id with 404, which is expected to become PAY_FAILED
		// carrying the exData of the current order.
		page.pay("NV-unknown", Constant.ALI_PAY);
		assertResult(Constant.PAY_FAILED, "ex-1");
		// With the server stopped, the order request fails to connect, so payment fails before any
		// page or listener call.
		service.stop();
		SdkManager.NorviTiaPay(game, "金币", "600", "ex-2", "", handler, listener);
		assertResult(Constant.PAY_FAILED, "ex-2");
		assertTrue(thirdParty.isEmpty());
	}

	@Test
	public void finishClosesPageAndBackCancels() throws Exception {
		NorvitiaHtmlActivity page = openPayPage();
		// The test expects a finished third-party result to close the open pay page.
		SdkManager.ShowThirdPartyResult(Constant.PAY_SUC);
		assertTrue(page.isFinishing());
		SdkManager.sendResult("NV-1", Constant.PAY_SUC);
		assertResult(Constant.PAY_SUC, "NV-1");
		// A fresh page built from the same intent is used for the back press. The cancel is
		// expected to carry exData "ex-1" from the last order.
		page = Robolectric.buildActivity(NorvitiaHtmlActivity.class, page.getIntent()).setup().get();
		page.onBackPressed();
		assertResult(Constant.PAY_CANCEL, "ex-1");
	}
}
