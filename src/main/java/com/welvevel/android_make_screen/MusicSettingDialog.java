/*
 * Shows a full-screen dialog that lists music names and marks the current one; subclasses supply
 * the layout, the list id, the names and the starting index, and decide what a pick does. The
 * constructor calls initNecessaryInfo before anything else, so those fields are set before
 * setContentView, the adapter and the list lookup use them. A row click moves the mark in
 * MusicAdapter, redraws the list and then calls changeMusic with the row position.
 */
package com.welvevel.android_make_screen;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.porting.common.gcm.R;

public abstract class MusicSettingDialog extends Dialog {
    protected View contentView;
    protected int currentMusic;
    protected ListView music_setting_list;
    private MusicAdapter adapter;

    protected int listViewId;  // Need initial
    protected String[] musics; // Need initial
    protected int layoutId;    // Need initial
    public abstract void changeMusic(int musicIndex);
    public abstract void initNecessaryInfo();

    public MusicSettingDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        // This runs inside the superclass constructor, before any subclass field initializer or
        // constructor body, so implementations must not rely on fields that the subclass sets
        // there.
        initNecessaryInfo();
        setContentView(layoutId);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(layoutId, null);
        adapter = new MusicAdapter(context, musics,currentMusic);
        // findViewById searches the view set by setContentView, not the separately inflated
        // contentView.
        music_setting_list = (ListView) findViewById(listViewId);
        music_setting_list.setAdapter(adapter);
        music_setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                adapter.setChangeindex(position);
                // notifyDataSetChanged makes getView run again, so the mark follows the new
                // position before the music changes.
                adapter.notifyDataSetChanged();
                changeMusic(position); //change music
            }
        });
    }

    /**
     * changeindex is the one row whose image is shown; every other row hides its image with GONE.
     */
    class MusicAdapter extends BaseAdapter {
        boolean mCheckBoxStatus = false;
        LayoutInflater factory;
        int changeindex;
        String[] musics;
        public MusicAdapter(Context context,String[] musics, int changeindex) {
            factory = LayoutInflater.from(context);
            this.musics = musics;
            this.changeindex = changeindex;
        }

        public int getCount() {
            return musics.length;
        }

        public Object getItem(int position) {
            return musics[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row stores its ViewHolder as the view's tag and a reused
            // row reads it back. Both paths then set the text and the visibility, so nothing
            // carries over from the row's earlier position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = factory.inflate(com.zenlerix.framework.R.layout.activity_setting_lv_item, null);
                holder.musicName = (TextView) convertView.findViewById(com.zenlerix.framework.R.id.setting_lv_item_tv);
                holder.imageview = (ImageView) convertView.findViewById(com.zenlerix.framework.R.id.setting_lv_item_image);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.musicName.setText(musics[position]);
            if(position == changeindex){
                holder.imageview.setVisibility(View.VISIBLE);
            }else{
                holder.imageview.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void setChangeindex(int changeindex) {
            this.changeindex = changeindex;
        }
    }

    class ViewHolder {
        TextView musicName;
        ImageView imageview;
    }
}
