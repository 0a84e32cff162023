/*
 * Shows a bitmap snapshot as a single sprite and lets back return to the make screen held in the
 * shared screen cache. The constructor stores the bitmap, builds the sprite from it and then posts
 * a message to the handler; forward navigation and per-frame updates do nothing.
 */
package com.welvevel.android_make_screen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.welvevel.android_make_snowman.SnowmanActivity;
import com.welvevel.android_make_snowman.SnowmanApplication;
import com.zenlerix.framework.Game;
import com.zenlerix.framework.graphics.AndroidPixmap;
import com.zenlerix.framework.graphics.AndroidSprite;
import com.zenlerix.framework.graphics.Pixmap;
import com.zenlerix.framework.graphics.Sprite;
import com.zenlerix.framework.screen.base.BaseEatScreen;
import com.zenlerix.framework.screen.base.Screen;

public class WatchScreen extends BaseEatScreen {
    private Bitmap lastBitmap ;
    public static final int INVISIBLE = 2 ;
    public WatchScreen(Handler handler, Game game, Bitmap bitmap) {
        super(handler, game, INVISIBLE);
        this.lastBitmap = bitmap ;
        init();
        // Posted with what and arg1 INVISIBLE once the snapshot sprite is in place.
        mHandler.sendMessage(Message.obtain(mHandler, INVISIBLE, INVISIBLE, 0));
    }

    @Override
    public void nextScreen() {
        return ;
    }

    @Override
    public void dispose() {
        // After recycle the bitmap can no longer be drawn, so the sprite built from it is unusable
        // once this has run.
        if( lastBitmap!=null ){
            lastBitmap.recycle();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if( layerManager != null ){
            layerManager.destroy();
        }
    }

    @Override
    public void preScreen() {
        // Back goes to the make screen in the cache; if there is none, this screen stays.
        Screen s = SnowmanApplication.mScreensCache.get(SnowmanActivity.MAKE_SCREEN);
        if(  s != null ){
            game.setScreen(s) ;
        }
    }

    @Override
    public void update(float deltaTime) {
    }

    private void init(){
        // Wraps lastBitmap, so that field must be set before init runs, as the constructor does.
        Pixmap eatPixmap = new AndroidPixmap(lastBitmap) ;
        Sprite eatSprite = new AndroidSprite(mGraphics, eatPixmap, 0, 0, false);
        layerManager.addSpriteToSpecificLayer(eatSprite, 8 , 0 );
    }

}
