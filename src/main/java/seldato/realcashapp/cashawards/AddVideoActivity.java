/*
 * Lets a signed-in user submit a video link as a new request under VideosRequests, while a notice
 * area above the form is driven live from the database root. onCreate looks up the notice views,
 * wires the form in initializeForm, then attaches the root listener in firebasemessage. Both
 * listeners are kept in fields so onDestroy can detach them. Each button press pushes the link,
 * the user's uid and a waiting status, then shows a dialog whose button closes the screen.
 */
package seldato.realcashapp.cashawards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class AddVideoActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private AlertDialog.Builder dialogBuilder;
    private FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /**
     * Rebuilt on every press, so entries from one submission never carry into the next.
     */
    private HashMap<String, Object> mapforyoutube = new HashMap<>();
    /**
     * Parent of all submitted requests; push() under it creates a new uniquely keyed child for
     * each submission.
     */
    private DatabaseReference pending = firebaseDatabase.getReference("VideosRequests");
    private ChildEventListener pendingListener;
    private ValueEventListener rootListener;
    private EditText edittext1;
    private Button button1;
    TextView notice;
    WebView web;


    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_add_video);
        FirebaseApp.initializeApp(this);
        notice = findViewById(R.id.textview1);
        web= findViewById(R.id.web);
        initializeForm();
        firebasemessage();
    }

    // Shows either a text notice or a web page, depending on the "mode" value in the database root.
    private void firebasemessage() {
        final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

        // Fires once with the current root value and again on each change, so editing mode in the
        // database swaps the visible view while the screen is open. A mode other than text or
        // webview leaves both views as they were.
        rootListener = root.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String mode=dataSnapshot.child("mode").getValue(String.class);
                if("text".equals(mode))
                {
                    String msg=dataSnapshot.child("notice").getValue(String.class);

                    // A missing notice child yields null, which TextView shows as empty text.
                    notice.setText(msg);
                    web.setVisibility(View.GONE);
                    notice.setVisibility(View.VISIBLE);
                }
                if("webview".equals(mode))
                {
                    String msg=dataSnapshot.child("weblink").getValue(String.class);

                    web.setVisibility(View.VISIBLE);
                    notice.setVisibility(View.GONE);

                    web.loadUrl(msg);

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the listener references stored when they were added, so callbacks stop reaching
        // this activity's views after it is destroyed.
        firebaseDatabase.getReference().removeEventListener(rootListener);
        pending.removeEventListener(pendingListener);
    }

    private void initializeForm () {

        mAuth = FirebaseAuth.getInstance();
        // Read once here; the click handler captures this uid, so every submission from this
        // screen carries the same user id.
        final String userId = mAuth.getCurrentUser().getUid();
        edittext1 = findViewById(R.id.edittext1);
        button1 = findViewById(R.id.button1);
        dialogBuilder = new AlertDialog.Builder(this);
        // The second call replaces the background set by the first, so the field ends with a
        // 15-pixel corner radius and no border.
        _radius_and_stroke(edittext1, "#eeeeee",3,1 , "#e0e0e0");
        _RoundedCorners(edittext1, "#eeeeee");

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {

                mapforyoutube = new HashMap<>();
                mapforyoutube.put("link",edittext1.getText().toString());
                mapforyoutube.put("userid",userId);
                mapforyoutube.put("status","Waiting For Approval");
                // updateChildren on a fresh push key writes all three fields together as one new
                // request; the write result is not waited for before the dialog shows.
                pending.push().updateChildren(mapforyoutube);
                mapforyoutube.clear();
                edittext1.setText("");
                dialogBuilder.setTitle("Your Points Will Be Added After Review");
                // Tapping the button finishes the activity, so the user cannot submit again from
                // the same screen.
                dialogBuilder.setPositiveButton("Ok got It", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                dialogBuilder.create().show();
            }
        });

        pendingListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Registered on VideosRequests and removed in onDestroy.
        pending.addChildEventListener(pendingListener);
    }

    /**
     * Radius and stroke are truncated to whole pixels, so the call with 3 and 1 gives a 3-pixel
     * corner and a 1-pixel border in the second colour; Color.parseColor throws on an unparsable
     * colour string.
     */
    private void _radius_and_stroke(final View _view, final String _color1, final double _radius, final double _stroke, final String _color2) {
        android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
        SketchUi.setColor(Color.parseColor(_color1));
        SketchUi.setCornerRadius((int)_radius);
        SketchUi.setStroke((int) _stroke, Color.parseColor(_color2));
        _view.setBackground(SketchUi);

    }


    /**
     * Like the method above but with a fixed 15-pixel radius and no border.
     */
    private void _RoundedCorners(final View _view, final String _color1) {
        android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.GradientDrawable();
        SketchUi.setColor(Color.parseColor(_color1));
        SketchUi.setCornerRadius(15f);
        _view.setBackground(SketchUi);

    }

}
