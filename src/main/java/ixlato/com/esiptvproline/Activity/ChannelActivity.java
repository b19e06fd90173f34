/*
 * Plays a category's channel streams. onCreate titles the screen from the shared category list,
 * lists the channels passed as the "allChaines" extra and starts the "url" extra in the video
 * view. Tapping a row calls play with that channel's url, which replaces whatever is playing.
 */
package ixlato.com.esiptvproline.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import ixlato.com.esiptvproline.Model.Chaine;
import ixlato.com.esiptvproline.R;
import ixlato.com.esiptvproline.Utils.Constants;

import java.util.ArrayList;

public class ChannelActivity extends AppCompatActivity {

    VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_layout);
        // The "position" extra (0 when absent) must index an entry of Constants.CONSTCATEGORIES,
        // or get throws IndexOutOfBoundsException.
        setTitle(Constants.CONSTCATEGORIES.get(getIntent().getIntExtra("position", 0)).getNomCategorie());

        final ArrayList<Chaine> chaines = getIntent().getParcelableArrayListExtra("allChaines");
        ListView list = findViewById(R.id.listView);
        // Each row shows the Chaine's toString, which is the channel's name.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chaines));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(chaines.get(position).getUrlChaine());
            }
        });

        video = findViewById(R.id.videoView);
        play(getIntent().getStringExtra("url"));
    }

    private void play(String url) {
        video.setVideoPath(url);
        video.start();
    }
}
