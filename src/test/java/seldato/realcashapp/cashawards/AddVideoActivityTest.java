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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddVideoActivityTest implements ChildEventListener {
    private final List<DataSnapshot> requests = new ArrayList<>();

    @Test
    public void showsTheNoticeOrTheWebPageThatModePicks() {
        AddVideoActivity screen = Robolectric.setupActivity(AddVideoActivity.class);
        assertEquals("Points are added after review.", screen.notice.getText().toString());
        assertEquals(View.GONE, screen.web.getVisibility());
        FirebaseDatabase.getInstance().getReference().updateChildren(Map.of("mode", "webview"));
        assertEquals(View.VISIBLE, screen.web.getVisibility());
        assertEquals(View.GONE, screen.notice.getVisibility());
        assertEquals("https://example.com/", screen.web.getUrl());
    }

    @Test
    public void sendsEachLinkForReviewThenClosesFromTheDialog() {
        FirebaseDatabase.getInstance().getReference("VideosRequests").addChildEventListener(this);
        AddVideoActivity screen = Robolectric.setupActivity(AddVideoActivity.class);
        EditText field = screen.findViewById(R.id.edittext1);
        for (String link : new String[] {"v/1", "v/2"}) {
            field.setText(link);
            screen.findViewById(R.id.button1).performClick();
            assertEquals("", field.getText().toString());
            assertEquals(link, requests.get(requests.size() - 1).child("link").getValue(String.class));
        }
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), requests.get(0).child("userid").getValue(String.class));
        assertEquals("Waiting For Approval", requests.get(0).child("status").getValue(String.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Points Will Be Added After Review", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
        requests.add(dataSnapshot);
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {}

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {}

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

    @Override
    public void onCancelled(DatabaseError databaseError) {}
}
