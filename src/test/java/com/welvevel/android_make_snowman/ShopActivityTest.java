/*
 * Drives the shop's single unlock-all package end to end: open from Home, tap the only row, answer
 * yes to the offer, then get the store's answer. storeAnswersPaid gives BillingService a purchase
 * to return and installs a fresh public key in Security. A signature from the matching private key
 * then verifies, and one made over other bytes does not. Each outcome is read from the latest
 * toast and from InAppBilling: whether item 3 of body and hats is locked, and whether ads show.
 * The last test shows both survive a restart through the in_app_billing preferences.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.porting.common.billing.Security;
import com.android.vending.billing.BillingService;
import com.zenlerix.framework.app.iap.InAppBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends AppTestSupport {
	/**
	 * Only a purchase under this product id unlocks anything; another id fails even with a good
	 * signature.
	 */
	private static final String UNLOCK_ALL = "com.welvevel.android_make_snowman.unlock_all";

	/** The shop opened from the home screen's Shop. */
	private static ShopActivity openShop() throws Exception {
		HomeActivity home = startHome().get();
		click(home.findViewById(R.id.shopimagebutton));
		Intent open = shadowOf(home).getNextStartedActivity();
		// The shop is built from the very intent Home started, so it gets whatever extras Home put
		// on it.
		return Robolectric.buildActivity(ShopActivity.class, open).setup().get();
	}

	/** Taps the package and answers yes to its offer. */
	private static void buy(ShopActivity shop) {
		ListView goods = shop.findViewById(R.id.shop_listView_goodsList);
		// Position 0 is the only row; its offer dialog must show the first DescribeInfo entry.
		goods.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shop.getResources().getStringArray(R.array.DescribeInfo)[0],
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// Idling after the tap and after yes lets the dialog show and the store's answer be
		// handled before any check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Makes the store answer the next request with this purchase, signed by a key of its own. */
	private static void storeAnswersPaid(String productId, boolean signatureMatches)
			throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// Each call makes a new 2048-bit pair, so a key from an earlier call never verifies this
		// purchase.
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		Security.setPublickey(Base64.encodeToString(keys.getPublic().getEncoded(),
				Base64.NO_WRAP));
		String purchase = "{\"productId\":\"" + productId + "\",\"purchaseState\":0}";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		// With signatureMatches false the signed bytes carry a trailing space, so the RSA
		// signature is well formed but does not match the purchase text.
		signer.update((signatureMatches ? purchase : purchase + " ").getBytes(
				StandardCharsets.UTF_8));
		BillingService.answerPaid(purchase, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
	}

	/**
	 * Both categories' item 3 must be open; before a purchase at least one of them is locked.
	 */
	private static boolean allUnlocked() {
		return !InAppBilling.getCategory("body").isLocked(3)
				&& !InAppBilling.getCategory("hats").isLocked(3);
	}

	@Test
	public void theStoreAnswersUnpaidAndNothingIsUnlocked() throws Exception {
		ShopActivity shop = openShop();
		ListView goods = shop.findViewById(R.id.shop_listView_goodsList);
		// The shop lists one package, drawn with ui02_unlockall.
		assertEquals(1, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals(R.drawable.ui02_unlockall, shadowOf(((ImageView) row.findViewById(
				R.id.shop_item_imageView)).getDrawable()).getCreatedFromResId());

		// With no paid answer given, the store answers unpaid, so the purchase fails, nothing
		// unlocks and ads stay on.
		buy(shop);
		assertEquals(shop.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(allUnlocked());
		assertTrue(InAppBilling.isShowADs());
	}

	@Test
	public void aVerifiedPurchaseUnlocksEverythingAndTurnsTheAdsOff() throws Exception {
		ShopActivity shop = openShop();
		storeAnswersPaid(UNLOCK_ALL, true);
		buy(shop);
		assertEquals(shop.getString(R.string.purchase_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(allUnlocked());
		assertFalse(InAppBilling.isShowADs());

		((ListView) shop.findViewById(R.id.shop_listView_goodsList)).performItemClick(null, 0, 0);
		assertEquals(shop.getString(R.string.already_purchased_info),
				ShadowToast.getTextOfLatestToast());

		// A make screen started after the purchase hides its ad view and shows the body grid's
		// fourth cell without a lock.
		SnowmanActivity make = startMakeScreen();
		assertEquals(View.GONE, make.findViewById(R.id.adview).getVisibility());
		make.findViewById(R.id.snowman_toggleButton_body).performClick();
		View lockedBefore = ((android.widget.GridView) make.findViewById(
				R.id.snowman_gridView_iconslist)).getAdapter().getView(3, null, null);
		assertEquals(View.GONE, lockedBefore.findViewById(
				R.id.snowman_imageView_gridview_item_lock).getVisibility());
	}

	@Test
	public void aPurchaseWithABadSignatureOrForAnotherProductIsRefused() throws Exception {
		ShopActivity shop = openShop();
		storeAnswersPaid(UNLOCK_ALL, false);
		buy(shop);
		assertEquals(shop.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		// The second attempt is correctly signed but names another product, which must also fail.
		storeAnswersPaid("another.product", true);
		buy(shop);
		assertEquals(shop.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(allUnlocked());
		assertTrue(InAppBilling.isShowADs());
	}

	@Test
	public void theHomeStartRestoresWhatIsKeptOnTheDevice() throws Exception {
		ShopActivity shop = openShop();
		storeAnswersPaid(UNLOCK_ALL, true);
		buy(shop);
		startHome();
		assertTrue(allUnlocked());
		assertFalse(InAppBilling.isShowADs());

		// Clearing in_app_billing and starting Home again relocks everything and turns ads back
		// on, so Home restores the purchase from these preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("in_app_billing", 0).edit()
				.clear().commit();
		startHome();
		assertFalse(allUnlocked());
		assertTrue(InAppBilling.isShowADs());
	}
}
