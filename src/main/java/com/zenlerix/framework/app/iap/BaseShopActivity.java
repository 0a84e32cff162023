/*
 * Shows the packages in a list whose row position is the package index. Tapping a package not yet
 * owned asks for confirmation, then starts the purchase and reports the outcome in a toast.
 */
package com.zenlerix.framework.app.iap;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlerix.framework.R;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.widget.adapter.ShopActivityAdapter;

/**
 * The packages for sale; tapping one offers it, and yes asks the store for it.
 */
public abstract class BaseShopActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	protected ListView mGoodsList;
	protected ShopActivityAdapter mGoodsAdapter;
	/** what each package holds, as the offer's text */
	protected String[] packagePurchaseInfo;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Ownership comes from the stored set of owned products, so a package already kept on this
		// device only shows the already-purchased toast.
		if (InAppBilling.isPurchased(position)) {
			Toast.makeText(this, R.string.already_purchased_info, Toast.LENGTH_SHORT).show();
			return;
		}
		// packagePurchaseInfo needs an entry for every row; the dialog has no title.
		getYesNoDialog(null, packagePurchaseInfo[position], new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				InAppBilling.purchase(position, new InAppBilling.OnPurchaseListener() {
					@Override
					public void onPurchaseResult(boolean purchased) {
						Toast.makeText(BaseShopActivity.this,
								purchased ? R.string.purchase_ok : R.string.purchase_failed,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).show();
	}
}
