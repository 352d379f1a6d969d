/*
 * Opens AddVideoActivity under Robolectric and prints the notice text if it is visible, otherwise
 * the web view's URL, with no assertions.
 */
package seldato.realcashapp.cashawards;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        AddVideoActivity screen = Robolectric.setupActivity(AddVideoActivity.class);
        System.out.println(screen.notice.getVisibility() == View.VISIBLE ? screen.notice.getText() : screen.web.getUrl());
    }
}
