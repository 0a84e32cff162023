package com.welvevel.android_make_snowman;

import android.os.Bundle;
import android.widget.ListView;

import com.zenlerix.framework.app.iap.BaseShopActivity;
import com.zenlerix.framework.widget.adapter.ShopActivityAdapter;

public class ShopActivity extends BaseShopActivity {

  private int[] IMS = new int[] { R.drawable.ui02_unlockall };
  private String TAG = "ShopActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_shop);

    // * set custom list view * //
    mGoodsList = (ListView) findViewById(R.id.shop_listView_goodsList);
    // IMS holds one drawable, the unlock-all image.
    mGoodsAdapter = new ShopActivityAdapter(getApplicationContext(), IMS, R.layout.activity_shop_item,
        R.id.shop_item_imageView);

    mGoodsList.setAdapter(mGoodsAdapter);
    mGoodsList.setOnItemClickListener(this);

    // * Init Screen Receiver * //
    initLockScreenReceiver(TAG);
  }

  /* Supplies the base shop with the string array class, the purchase
   * descriptions and the package names to show.
   */

  @Override
  public void initNecessaryInfo() {

    stringArrayClass = R.array.class;

    packagePurchaseInfo = getResources().getStringArray(R.array.DescribeInfo);

    // IAP_TEST swaps in the test package list; showPacakgeNames is spelled as in the generated
    // resource name and must stay that way.
    if (SnowmanApplication.IAP_TEST) {

      showPackageNames = getResources().getStringArray(R.array.test_package);

    } else {
      showPackageNames = getResources().getStringArray(R.array.showPacakgeNames);
    }
  }

  // app on resume stage
  @Override
  protected void onResume() {
    super.onResume();

    // Try to play back ground music.
    if (!isUnlock) {

      // Music starts only when it exists and is not already playing, so returning to this screen
      // does not call play twice.
      if (SnowmanApplication.myMusic != null && !SnowmanApplication.myMusic.isPlaying()) {

        SnowmanApplication.myMusic.play();
        SnowmanApplication.myMusic.setLooping(true);
        SnowmanApplication.myMusic.setVolume(0.8f);
      }
    }
  }

  // app on pause stage
  @Override
  protected void onPause() {
    super.onPause();

    // Turn off the music
    if (SnowmanApplication.myMusic != null && SnowmanApplication.myMusic.isPlaying()) {

      // Stopped on every pause; onResume starts it again.
      SnowmanApplication.myMusic.stop();
    }
  }
}
