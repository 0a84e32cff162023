/*
 * Runs the snowman music and sound settings dialog: list row 0 turns the music off and row n plays
 * track n minus 1. The choice is saved under the shared preference key index, and the playing
 * Music is kept in a static on the application. A checkbox mirrors the app's sound setting.
 */
package com.welvevel.android_make_screen;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welvevel.android_make_snowman.SnowmanApplication;
import com.zenlerix.framework.R;
import com.zenlerix.framework.audio.Audio;
import com.zenlerix.framework.io.AppSettings;

public class MyDialog extends MusicSettingDialog {
    private Context context ;
    private CheckBox myCheckBox ;
    private Audio myAudio ;
    public AppSettings myAppSettings ;
	public MyDialog(Context context, Audio audio) {
		super(context);
        this.context = context ;
        this.myAudio = audio ;
        // The listener is attached before the saved state is restored, so setChecked below can
        // fire it and write the setting back.
        myCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        myCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        myAppSettings = AppSettings.getInstance() ;
        if( myAppSettings.getSoundEnabled() ){
            myCheckBox.setChecked(true) ;
        }else{
            myCheckBox.setChecked(false);
        }
		
	}

    @Override
    public void initNecessaryInfo() {
        layoutId = R.layout.activity_snowman_ui_dialog;
        listViewId = R.id.snowman_dialog_listview ;
        // A stored -1 (music off) maps to row 0; with nothing stored, the default 0 maps to row 1,
        // the first track.
        currentMusic = SnowmanApplication.mySharedPreferences.getInt("index", 0)+1;
        if( currentMusic == -1 ){
            currentMusic = 0 ;
        }
        musics = SnowmanApplication.MUSIC_NAME;
    }

    @Override
    public void changeMusic(int musicId) {
        // Entry 0 turns the music off; entry n plays MUSIC[n - 1]
        if( musicId == 0 ){
            if( SnowmanApplication.myMusic !=null ){
                SnowmanApplication.myMusic.stop();
                SnowmanApplication.myMusic.dispose();
                SnowmanApplication.myMusic = null ;
            }
            // commit writes synchronously, so the choice is stored before the method returns.
            SnowmanApplication.mySharedPreferences.edit().putInt("index", -1).commit();
        }else {
            // Any playing music is stopped and disposed first, so only one Music instance is held
            // at a time.
            if( SnowmanApplication.myMusic !=null ){
                SnowmanApplication.myMusic.stop();
                SnowmanApplication.myMusic.dispose();
                SnowmanApplication.myMusic = null ;
            }
            // For example, row 2 plays MUSIC[1] looping at volume 0.8 and stores 1, which
            // initNecessaryInfo turns back into row 2 next time.
            SnowmanApplication.myMusic = myAudio.newMusic(SnowmanApplication.MUSIC[musicId - 1]) ;
            SnowmanApplication.myMusic.setLooping(true);
            SnowmanApplication.myMusic.setVolume(0.80f);
            SnowmanApplication.myMusic.play();
            SnowmanApplication.mySharedPreferences.edit().putInt("index", musicId - 1).commit();
        }
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView , boolean isChecked) {
            // Both branches end by passing the new checked state to setSound.
            if( isChecked ){
                myAppSettings.toggleSound();
                myAppSettings.setSound(true);
            }else{
                myAppSettings.toggleSound();
                myAppSettings.setSound(false);
            }
        }
    };
		
}
