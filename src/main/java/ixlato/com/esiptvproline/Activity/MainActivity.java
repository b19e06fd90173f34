/*
 * Shows one fragment at a time in R.id.container. onCreate starts with the IPTV fragment, and
 * onIptv and onH265 each replace the current fragment with a new IPTV or H265 one. commit applies
 * the change later on the main thread, not at once.
 */
package ixlato.com.esiptvproline.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import ixlato.com.esiptvproline.Fragment.H265Fragment;
import ixlato.com.esiptvproline.Fragment.IptvFragment;
import ixlato.com.esiptvproline.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Passes null for the view, which neither handler reads.
        onIptv(null);
    }

    public void onIptv(View view) {
        show(IptvFragment.newInstance());
    }

    public void onH265(View view) {
        show(H265Fragment.newInstance());
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
