/*
 * Hosts one of three lists in the container view (contacts, visited or visitors) and swaps between
 * them when a button is tapped. The contacts list appears at start only if READ_CONTACTS is
 * already granted. Otherwise the permission is requested, and the list appears when the reply
 * grants it. Every switch replaces whatever fragment the container holds, so only one list is
 * attached at a time.
 */
package com.welnorel.WhatsTracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.theme.wazzaapp.R;
import com.welnorel.WhatsTracker.frag.ContactFrag;
import com.welnorel.WhatsTracker.frag.VisitedFrag;
import com.welnorel.WhatsTracker.frag.VisitorFrag;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.contacts).setOnClickListener(this);
        findViewById(R.id.visited).setOnClickListener(this);
        findViewById(R.id.visitors).setOnClickListener(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            show(new ContactFrag());
        } else {
            // The reply handler never checks request code 1, so any reply whose first result is a
            // grant opens the contacts list.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request returns empty arrays, hence the length check; a denial leaves the
        // container empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            show(new ContactFrag());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.visited) {
            show(new VisitedFrag());
        } else if (v.getId() == R.id.visitors) {
            show(new VisitorFrag());
        } else {
            show(new ContactFrag());
        }
    }

    private void show(Fragment fragment) {
        // The commit runs asynchronously, so the new fragment is attached only after the main
        // looper processes it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
