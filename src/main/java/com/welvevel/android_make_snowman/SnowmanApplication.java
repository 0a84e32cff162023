/*
 * Holds the game's app-wide constants and static state. This includes asset paths for images,
 * icons and sound effects, and the background music tracks with their display names. It also holds
 * shared slots for preferences, a pixmap and the playing music. MUSIC[i] pairs with MUSIC_NAME[i +
 * 1], because MUSIC_NAME begins with None; for example, name index 4, Jingle Bells, is file index
 * 3.
 */
package com.welvevel.android_make_snowman;

import android.content.SharedPreferences;

import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.audio.Music;
import com.zenlerix.framework.graphics.Pixmap;

/**
 * Every member is static, so these values are shared by all activities in the process.
 */
public class SnowmanApplication extends BaseApplication {
    // screen related
    public static final String ICON_PREFIX = "icon_";
    public static final String PNG = ".png";
    public static String FRONT_GLASS_IMAGE_PATH;
    /**
     * Index 0 of the background file series that SnowmanActivity builds from a message's arg2.
     */
    public static final String BACKGROUND_FULL_PATH = "images/background/background0.jpg";
    public static final String IMAGE_PATH = "images/";
    /**
     * the path of the icons' bitmap
     */
    public static final String ICON_PATH = IMAGE_PATH + "icons/";
    /**
     * the name of the snowman
     */
    public static final String SNOWMAN_NAME = "Snowman";
    /**
     * the path of sounds file
     */
    public static final String SOUNDS_START = "sounds/start.mp3";
    /**
     * SnowmanActivity loads these three sounds on resume and disposes them on pause.
     */
    public static final String SOUNDS_NEXT = "sounds/next.mp3";
    public static final String SOUNDS_RESET = "sounds/reset.mp3";
    public static final String SOUNDS_PICK = "sounds/pick.mp3";

    ////////////////////////////////////////
    // Shared Preferences
    ////////////////////////////////////////
    /**
     * the shared preferences
     */
    public static SharedPreferences mySharedPreferences = null;

    /**
     * my pixmap
     */
    public static Pixmap myPixmap = null;

    /******
     * Music
     */
    // music related
    public static Music myMusic = null;
    /**
     * On by default, and SnowmanActivity checks it before playing its next and pick effect sounds.
     */
    public static boolean isPlayMusic = true;

    /*****
     * Music file paths
     */
    public static final String[] MUSIC = {
            "sounds/Candles_On_The_Christmas_Tree.mp3",
            "sounds/Deck_the_Halls.mp3", "sounds/Here_Comes_Santa.mp3",
            "sounds/Jingle_Bells.mp3", "sounds/Jingle_Bell_Rock.mp3",
            "sounds/Joy_to_the_World.mp3", "sounds/Look_Like_Christmas.mp3",
            "sounds/Merry_Christmas_Happy_New_Year.mp3",
            "sounds/O_Little_Town_of_Bethlehem.mp3",
            "sounds/We_Wish_You_a_Merry_Christmas.mp3"};

    /*****
     * Music names, the first one means no music
     */
    public static final String[] MUSIC_NAME = {"None",
            "Candles On The Christmas Tree", "Deck the Halls",
            "Here Comes Santa", "Jingle Bells", "Jingle Bell Rock",
            "Joy to the World", "Look Like Christmas",
            "Merry Christmas Happy New Year", "O Little Town of Bethlehem",
            "We Wish You a Merry Christmas"};
}
