/*
 * Builds PromotionView from JSON item lists and HtmlWebView, each against a listener that appends
 * a line to heard, so tests check both the order and the content of callbacks. The JSON uses
 * org.json's lenient syntax, with unquoted keys and single-quoted strings. JUnit makes a new test
 * object for each test, so every test gets its own activity and an empty heard.
 */
package com.unionpay.mobile.android.upviews;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.unionpay.mobile.android.languages.LanguageStrings;
import com.unionpay.mobile.android.widgets.FormListener;
import com.unionpay.mobile.android.widgets.PromotionWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpViewsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> heard = new ArrayList<String>();

	private final PromotionView.PromotionListener promotionListener = new PromotionView.PromotionListener() {
		public void onDataChanged(String name, String value) {
			heard.add("data " + name + "=" + value);
		}

		public void onLoadingChanged(boolean loading) {
			heard.add("loading " + loading);
		}

		public void onNotify(String action) {
			heard.add("notify " + action);
		}

		public void onResult(PromotionView.ActionResult result) {
			heard.add("result " + result.code + " " + result.message);
		}
	};

	private final FormListener formListener = new FormListener() {
		public void onConfirm(HashMap<String, String> values) {
			heard.add("confirm " + values);
		}

		public void onCancel() {
			heard.add("cancel");
		}
	};

	private final HtmlWebView.WebViewCallback webCallback = new HtmlWebView.WebViewCallback() {
		public void onCancel() {
			heard.add("web cancel");
		}

		public void onRetry() {
			heard.add("web retry");
		}
	};

	@Test
	public void aFormConfirmsItsValuesAndCancelClearsThem() throws Exception {
		PromotionView view = new PromotionView(activity, new JSONArray("[{type:input,name:card,label:Card,value:'6222'},"
				+ "{type:check,name:agree,label:Agree,value:'true'},{type:promotion,name:promotion},"
				+ "{type:action,name:confirm,label:Pay},{type:action,name:cancel,label:Cancel}]"), promotionListener);
		// The second object maps item names to hint texts; the card hint becomes the error message
		// when confirm finds the card empty.
		view.bindData(formListener, new JSONObject("{card:'Enter the card number'}"));
		// One promotion tagged "New" gives the promotion widget two children.
		view.setPromotionItemsTagged(new JSONArray("['10% off']"), "New");
		assertEquals(2, ((PromotionWidget) view.findItem("promotion")).getChildCount());
		// Confirming reports result 0 with the values as JSON, then passes the same values to
		// formListener; the expected strings fix the order of the two keys.
		view.findItem("confirm").getChildAt(0).performClick();
		assertEquals("result 0 {\"agree\":\"true\",\"card\":\"6222\"}", heard.get(0));
		assertEquals("confirm {agree=true, card=6222}", heard.get(1));
		// After confirming, both the action item and its button are disabled.
		assertFalse(view.findItem("confirm").isEnabled());
		assertFalse(view.findItem("confirm").getChildAt(0).isEnabled());
		// Cancel resets the check item to false, which is reported as a data change before the
		// cancel callback, and clears every value, the confirm item's included.
		view.findItem("cancel").getChildAt(0).performClick();
		assertEquals(List.of("data agree=false", "cancel"), heard.subList(2, 4));
		assertEquals("", view.getItemValue("card"));
		assertEquals("", view.getItemValue("confirm"));
		// Confirming with an empty card gives result 1 with the bound hint, and formListener is
		// not called: heard grows by one line only.
		view.findItem("confirm").getChildAt(0).performClick();
		assertEquals("result 1 Enter the card number", heard.get(4));
		assertEquals(5, heard.size());
	}

	@Test
	public void itemsTellTheListenerWhatChanged() throws Exception {
		PromotionView view = new PromotionView(activity, new JSONArray("[{type:link,name:terms,label:Terms,value:'http://pay.example/terms'},"
				+ "{type:progress,name:''},{type:picker,name:bank,options:[A,B]},{type:action,name:more,label:More,value:offers}]"), promotionListener);
		// A link click notifies with the link's value.
		view.findItem("terms").getChildAt(0).performClick();
		// Progress 40 reports loading true and 100 reports loading false, one line each.
		view.setProgress(40);
		view.setProgress(100);
		((android.widget.Spinner) view.findItem("bank").getChildAt(0)).setSelection(1);
		// The Spinner's selection callback is posted, so the looper must be idled before "data
		// bank=B" is heard.
		shadowOf(getMainLooper()).idle();
		view.findItem("more").getChildAt(0).performClick();
		assertEquals(List.of("notify http://pay.example/terms", "loading true", "loading false", "data bank=B", "notify offers"), heard);
		assertEquals("B", view.getValues().get("bank"));
	}

	@Test
	public void anInvalidItemListMakesAnEmptyView() throws Exception {
		// A list holding a non-object entry and an unknown item type gives a view that is not
		// loaded, has no values or items, and still reports success.
		PromotionView view = new PromotionView(activity, new JSONArray("[1, {type:unknown,name:x}]"), promotionListener);
		assertFalse(view.isLoaded());
		assertTrue(view.getValues().isEmpty());
		assertNull(view.findItem("x"));
		assertTrue(view.getCurrentResult().isSuccess());
	}

	@Test
	public void aLoadedPageKeepsItsContentAndPassesPostedTextsOn() {
		HtmlWebView view = new HtmlWebView(activity, webCallback);
		view.loadUrl("http://pay.example/card");
		HtmlWebView.PageClient client = (HtmlWebView.PageClient) shadowOf(view).getWebViewClient();
		client.onPageStarted(view, "http://pay.example/card", null);
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		// Run by hand after progress reached 100, the timeout task leaves the page alone: the URL
		// stays the last load and no error data is loaded.
		new LoadTimeoutTask(client).run();
		// Posted texts "retry" and "cancel" map to onRetry and onCancel, in posting order, once
		// the looper is idled.
		view.postMessage("retry");
		view.postMessage("cancel");
		shadowOf(getMainLooper()).idle();
		assertEquals("http://pay.example/card", shadowOf(view).getLastLoadedUrl());
		assertNull(shadowOf(view).getLastLoadData());
		assertEquals(List.of("web retry", "web cancel"), heard);
	}

	@Test
	public void aFailedOrSlowPageShowsTheErrorPage() {
		HtmlWebView view = new HtmlWebView(activity, webCallback);
		HtmlWebView.PageClient client = (HtmlWebView.PageClient) shadowOf(view).getWebViewClient();
		client.onPageStarted(view, "http://pay.example/card", null);
		// With the page started but progress never reaching 100, the timeout loads the error page
		// text of the current language.
		new LoadTimeoutTask(client).run();
		shadowOf(getMainLooper()).idle();
		assertTrue(shadowOf(view).getLastLoadData().data.contains(LanguageStrings.current.pageLoadError));
		WebView other = new HtmlWebView(activity, webCallback);
		((HtmlWebView.PageClient) shadowOf(other).getWebViewClient()).onReceivedError(other, -2, "host lookup", "http://pay.example/");
		assertTrue(shadowOf(other).getLastLoadData().data.contains(LanguageStrings.current.pageLoadError));
	}
}
