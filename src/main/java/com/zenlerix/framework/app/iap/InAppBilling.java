package com.zenlerix.framework.app.iap;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.android.porting.common.billing.Security;
import com.android.vending.billing.BillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The item categories and the packages for sale. The app's string arrays define them:
 * category_N_name holds how many of the category's first items are free, package_N_name the
 * categories that package N unlocks; the product id of package N is packageNames[N]. Owned
 * packages are kept in the preferences and turn the ads off.
 */
public class InAppBilling {
	public interface IABListener {
		/** Called when a purchase unlocked items. */
		void onIABChanged();
	}

	public interface OnPurchaseListener {
		void onPurchaseResult(boolean purchased);
	}

	public static class Category {
		private final String categoryName;
		private final int freeCount;

		Category(String categoryName, int freeCount) {
			this.categoryName = categoryName;
			this.freeCount = freeCount;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public boolean isLocked(int position) {
			return position >= freeCount && !unlockedCategories.contains(categoryName);
		}
	}

	private static final Pattern CATEGORY = Pattern.compile("category_(\\d+)_(\\w+)");
	private static final Pattern PACKAGE = Pattern.compile("package_(\\d+)_(\\w+)");
	private static final String PREFERENCES = "in_app_billing";
	private static final String OWNED = "owned";

	private static final Map<String, Category> categories = new TreeMap<>();
	private static String[] categoriesNames = new String[0];
	private static String[][] packageCategories = new String[0][];
	private static String[] packageNames = new String[0];
	private static final Set<String> unlockedCategories = new HashSet<>();
	private static boolean showADs = true;
	private static SharedPreferences preferences;
	private static IABListener listener;

	/** Reads the categories and packages from the fields of the app's R.array class. */
	public static synchronized void init(Context context, Class<?> stringArrayClass,
			String[] names) {
		Resources resources = context.getResources();
		TreeMap<Integer, String> categoryOrder = new TreeMap<>();
		TreeMap<Integer, String[]> packageOrder = new TreeMap<>();
		categories.clear();
		try {
			for (Field field : stringArrayClass.getFields()) {
				Matcher category = CATEGORY.matcher(field.getName());
				Matcher pack = PACKAGE.matcher(field.getName());
				if (category.matches()) {
					String name = category.group(2);
					categoryOrder.put(Integer.valueOf(category.group(1)), name);
					categories.put(name, new Category(name, Integer.parseInt(resources
							.getStringArray(field.getInt(null))[0].trim())));
				} else if (pack.matches()) {
					packageOrder.put(Integer.valueOf(pack.group(1)),
							resources.getStringArray(field.getInt(null)));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		categoriesNames = categoryOrder.values().toArray(new String[0]);
		packageCategories = packageOrder.values().toArray(new String[0][]);
		packageNames = names == null ? new String[0] : names;
		preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
	}

	/** the category names, in the order of their numbers */
	public static String[] getCategoriesNames() {
		return categoriesNames;
	}

	public static Category getCategory(String name) {
		return categories.get(name);
	}

	public static boolean isShowADs() {
		return showADs;
	}

	public static void setIABListener(IABListener iabListener) {
		listener = iabListener;
	}

	public static synchronized boolean isPurchased(int packageIndex) {
		return preferences.getStringSet(OWNED, new HashSet<String>()).contains(
				packageNames[packageIndex]);
	}

	/** Unlocks what the packages kept on this device hold, and nothing else. */
	public static synchronized void inquireIABLocal() {
		unlockedCategories.clear();
		showADs = true;
		Set<String> owned = preferences.getStringSet(OWNED, new HashSet<String>());
		for (int i = 0; i < packageNames.length; i++) {
			if (owned.contains(packageNames[i])) {
				unlock(i);
			}
		}
	}

	/**
	 * Asks the store for package packageIndex. Only a purchase of that product whose signature
	 * Security verifies counts.
	 */
	public static void purchase(final int packageIndex, final OnPurchaseListener purchaseListener) {
		final String productId = packageNames[packageIndex];
		BillingService.requestPurchase(productId, new BillingService.PurchaseCallback() {
			@Override
			public void onPurchaseResult(String signedData, String signature) {
				boolean purchased = Security.verifyPurchase(signedData, signature)
						&& isPurchaseOf(signedData, productId);
				if (purchased) {
					keep(productId);
					unlock(packageIndex);
					if (listener != null) {
						listener.onIABChanged();
					}
				}
				purchaseListener.onPurchaseResult(purchased);
			}
		});
	}

	private static boolean isPurchaseOf(String signedData, String productId) {
		try {
			JSONObject purchase = new JSONObject(signedData);
			return productId.equals(purchase.optString("productId"))
					&& purchase.optInt("purchaseState", -1) == 0;
		} catch (JSONException e) {
			return false;
		}
	}

	private static synchronized void keep(String productId) {
		Set<String> owned = new HashSet<>(preferences.getStringSet(OWNED, new HashSet<String>()));
		owned.add(productId);
		preferences.edit().putStringSet(OWNED, owned).commit();
	}

	private static synchronized void unlock(int packageIndex) {
		if (packageIndex < packageCategories.length) {
			for (String name : packageCategories[packageIndex]) {
				unlockedCategories.add(name);
			}
		}
		showADs = false;
	}
}
