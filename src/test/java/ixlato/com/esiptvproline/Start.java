package ixlato.com.esiptvproline;

import ixlato.com.esiptvproline.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webservice.WebService;

/** The start (mvn -B test -Dtest=Start): launches the app against the web service's stand-in and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void main() throws Exception {
        WebService.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println(activity.getTitle());
            for (String name : AppTest.shown(activity)) {
                System.out.println("  " + name);
            }
        } finally {
            WebService.stop();
        }
    }
}
