/*
 * Lets the user build a snowman from picked images, then shows a snapshot of it on a second
 * screen. Picks arrive through itemClick, which loads the image on an async task and, by category
 * name, places it as the body or as a decoration, or asks the handler to change the background.
 * Each UI request goes out as a Message on mHandler whose what is INIT and whose arg1 is one of
 * the int constants. bodySprite is the shared state: reset clears it, and nextScreen will not
 * leave until it is set again. update and the touch callbacks pass input to the layer manager so
 * that placed sprites can be moved.
 */
package com.welvevel.android_make_screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.welvevel.android_make_snowman.SnowmanActivity;
import com.welvevel.android_make_snowman.SnowmanApplication;
import com.zenlerix.framework.Game;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.graphics.AndroidSprite;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.graphics.Pixmap;
import com.zenlerix.framework.graphics.Sprite;
import com.zenlerix.framework.input.Input;
import com.zenlerix.framework.screen.base.DecorationScreen;
import com.zenlerix.framework.screen.base.Screen;
import com.zenlerix.framework.util.AsyncTaskFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MakeScreen extends DecorationScreen {
    /**
     * Values carried in arg1 of messages whose what is INIT; the handler decides what each one
     * means.
     */
    public static final int INIT = 1;
    public static final int INVISIBLE_GRIDVIEW = 2;
    public static final int BODY_EMPTY = 3;
    public static final int CHANGE_BACKGROUND = 4;

    protected String folder;
    public int MY_LAYER = 50;
    /**
     * Set by a background pick; reset reads it to post the background change again.
     */
    private boolean isChangeBackground = false;
    private ArrayList<AndroidSprite> drinkSprites;
    private Pixmap pixmap;
    private Sprite focusSprite;
    private String path;
    private Bitmap eatBitmap;
    private Sound resetSound;


    private Sprite bodySprite = null;

    /**
     * Registers itself in the shared screen cache under screenType; WatchScreen.preScreen looks it
     * up there to go back.
     */
    public MakeScreen(Context context, Handler handler, Game game) {
        super(handler , game , SnowmanActivity.MAKE_SCREEN );
        this.mHandler = handler;
        SnowmanApplication.mScreensCache.put(screenType, this);
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the sprite list is emptied and the layer manager
        // destroyed; drinkSprites may be null, hence the check.
        super.destroy();
        if (drinkSprites != null) {
            drinkSprites.clear();
        }
        layerManager.destroy();
    }

    @Override
    public void dispose() {}

    @Override
    public void resume() {
        // Posts INIT as both what and arg1 with arg2 0, then lets every drink sprite take focus
        // again.
        mHandler.sendMessage(Message.obtain(mHandler, INIT , INIT , 0));
        if(drinkSprites != null) {
            for (AndroidSprite as : drinkSprites) {
                as.setCanGetFocus(true);
            }
        }
    }

    @Override
    public void reset() {
        // With the body sprite cleared, nextScreen reports BODY_EMPTY until a new body is
        // picked.
        bodySprite = null ;
        if( drinkSprites != null){
            drinkSprites.clear();
        }
        layerManager.clearAll();
        // A background pick sends its position as arg2; this message sends 0 instead.
        if( isChangeBackground ){
            mHandler.sendMessage(Message.obtain(mHandler, INIT , CHANGE_BACKGROUND , 0));
        }
        // The reset sound plays only while the music flag is on, at volume 0.8.
        if (SnowmanApplication.isPlayMusic) {
            SnowmanActivity.playSound(SnowmanActivity.resetSound , 0.8f );
        }
    }

    @Override
    public void resultCallback(AsyncTaskFactory.AsyncResult result) {
        // Posts the same INVISIBLE_GRIDVIEW message again, once the async task has finished.
        mHandler.sendMessage(Message.obtain(mHandler , INIT , INVISIBLE_GRIDVIEW , 0));
    }

    @Override
    public void itemClick(final InAppBilling.Category category, final int position) {
        AsyncTaskFactory.getNewInstance().addSyncTask(new AsyncTaskFactory.IProgressCallback() {
            @Override
            public void progressCallback(AsyncTaskFactory.AsyncResult result) {
                mHandler.sendMessage(Message.obtain(mHandler, INIT, INVISIBLE_GRIDVIEW, 0));
                String fileName = category.getCategoryName();
                // The path is images/<category>/<category><position>.png, so category hat with
                // position 3 gives images/hat/hat3.png; the name checks below ignore case.
                path = "images/" + fileName + File.separator + fileName + position + ".png";
                pixmap = mFileIO.newPixmap(path, Graphics.PixmapFormat.ARGB8888,false);
                // Only one body reference is kept: each new pick replaces bodySprite, which
                // nextScreen checks.
                if( fileName.equalsIgnoreCase("body") ){
                    bodySprite = getCenterSprite(pixmap, false);
                    layerManager.addSpriteToBackground(bodySprite);
                }else if( fileName.equalsIgnoreCase("background") ){
                    mHandler.sendMessage(Message.obtain(mHandler, INIT, CHANGE_BACKGROUND, position));
                    isChangeBackground = true;
                }
                else {
                    // Any other category becomes a decoration placed 50 px above the centre.
                    layerManager.addSpriteToDecoration(getCenterSprite(pixmap, true));
                }
            }
        } , this );
    }


    /**
     * Builds the sprite at the origin, then centres it on the screen; isSmall lifts it 50 px. On a
     * 1080 by 1920 screen that gives (540, 910) when small and (540, 960) otherwise, and integer
     * division drops any odd half pixel.
     */
    public Sprite getCenterSprite(Pixmap mPixmap , boolean isSmall){
        Sprite centerSprite = new AndroidSprite(game.getGraphics(), mPixmap, 0, 0, true);
        if( isSmall){
            centerSprite.setCenterPosition(BaseApplication.Screen_Width / 2,
                    BaseApplication.Screen_Height / 2 - 50);
        }else{
            centerSprite.setCenterPosition(BaseApplication.Screen_Width / 2, BaseApplication.Screen_Height / 2);
        }
        return centerSprite;
    }

    @Override
    public void nextScreen() {
        if( bodySprite == null ){
            mHandler.sendMessage(Message.obtain(mHandler, INIT, BODY_EMPTY, 0));
        }else {
            // The watch screen is looked up under WatchScreen.INVISIBLE. A screenshot is taken and
            // a new WatchScreen built around it only when none is cached; a cached one is
            // destroyed and shown again, and no screenshot is taken on that path.
            Screen s = SnowmanApplication.mScreensCache.get(WatchScreen.INVISIBLE);
            if (s == null) {
                eatBitmap = screenshot(-1);
                game.setScreen(new WatchScreen(mHandler, game, eatBitmap));
            } else {
                WatchScreen rs = (WatchScreen) s;
                rs.destroy();
                game.setScreen(rs);
            }
        }
    }

    @Override
    public void present() {
        super.present();
    }



    @Override
    public void update(float deltaTime) {
        if (mInput != null) {
            List<Input.TouchEvent> touchEvents = mInput.getTouchEvents();
            int size = touchEvents.size();
            // Touch and drag are forwarded only while the event's pointer is down; TOUCH_UP
            // clears focus either way.
            for (int i = 0; i < size ; i++) {
                Input.TouchEvent event = touchEvents.get(i);
                if (mInput.isTouchDown(event.pointer)) {
                    if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                        layerManager.touch(event);
                    }
                    if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                        layerManager.drag(event);
                    }
                }
                if( event.type == Input.TouchEvent.TOUCH_UP ){
                    layerManager.clearFocus(event);
                }
            }
        }
    }


    @Override
    public void onTouchDown(Input.TouchEvent event) {
        // Keeps whatever sprite the layer manager reports as touched, which may be null;
        // onTouchMove drags it until the next touch down replaces it.
        focusSprite = layerManager.touch(event);
    }

    @Override
    public void onTouchMove(Input.TouchEvent event) {
        if (focusSprite != null) {
            focusSprite.drag(event.x, event.y);
        }
    }

    @Override
    public void preScreen() {
    }
}
