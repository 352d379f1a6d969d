/*
 * Robolectric tests of AddVideoActivity against the database stubs, whose writes call value
 * listeners at once, so each assertion can follow a write without idling the looper. One test
 * drives the root mode key and checks whether the notice or the web view shows. The other sends
 * two links, reads them back under VideosRequests with this class as listener, and closes the
 * review dialog.
 */
package seldato.realcashapp.cashawards;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.*;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddVideoActivityTest implements ValueEventListener {
    /**
     * Latest VideosRequests snapshot, replaced on every change reported to onDataChange.
     */
    private DataSnapshot requests;

    @Test
    public void showsTheNoticeOrTheWebPageThatModePicks() {
        ActivityController<AddVideoActivity> opened = Robolectric.buildActivity(AddVideoActivity.class).setup();
        AddVideoActivity screen = opened.get();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        assertEquals("Points are added after review.", screen.notice.getText().toString());
        assertEquals(View.GONE, screen.web.getVisibility());
        root.updateChildren(Map.of("mode", "webview"));
        assertEquals(View.VISIBLE, screen.web.getVisibility());
        assertEquals(View.GONE, screen.notice.getVisibility());
        assertEquals("https://example.com/", screen.web.getUrl());
        // Map.of rejects null values, so singletonMap writes the null, which JSONObject.put in the
        // stub turns into removing mode.
        root.updateChildren(Collections.singletonMap("mode", null));
        opened.destroy();
        // Once destroyed, a write of text must leave the web view visible, so the screen has
        // stopped reacting to mode.
        root.updateChildren(Map.of("mode", "text"));
        assertEquals(View.VISIBLE, screen.web.getVisibility());
    }

    @Test
    public void sendsEachLinkForReviewThenClosesFromTheDialog() {
        // Registered before the screen opens, so each later write under VideosRequests refreshes
        // requests with the whole subtree.
        FirebaseDatabase.getInstance().getReference("VideosRequests").addValueEventListener(this);
        AddVideoActivity screen = Robolectric.setupActivity(AddVideoActivity.class);
        EditText field = screen.findViewById(R.id.edittext1);
        for (String link : new String[] {"v/1", "v/2"}) {
            field.setText(link);
            screen.findViewById(R.id.button1).performClick();
            assertEquals("", field.getText().toString());
        }
        JSONObject sent = requests.getValue(JSONObject.class);
        Iterator<String> keys = sent.keys();
        // Relies on keys() giving the pushed entries in insertion order, since their names are
        // random UUIDs.
        for (String link : new String[] {"v/1", "v/2"}) {
            JSONObject request = sent.optJSONObject(keys.next());
            assertEquals(link, request.opt("link"));
            // The stub user keeps one uid for the whole run, so this compares against the uid in
            // use when the links were sent.
            assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), request.opt("userid"));
            assertEquals("Waiting For Approval", request.opt("status"));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Points Will Be Added After Review", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the click, which the finishing check
        // needs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        requests = dataSnapshot;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {}
}
