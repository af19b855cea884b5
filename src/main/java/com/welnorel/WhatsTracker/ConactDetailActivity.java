/*
 * Shows one contact's name and number, taken from the "personName" and "personNumber" extras of
 * the intent that started it.
 */
package com.welnorel.WhatsTracker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.theme.wazzaapp.R;

public class ConactDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which a TextView shows as empty text.
        setContentView(R.layout.activity_contact_detail);
        ((TextView) findViewById(R.id.person_name)).setText(getIntent().getStringExtra("personName"));
        ((TextView) findViewById(R.id.person_number)).setText(getIntent().getStringExtra("personNumber"));
    }
}
