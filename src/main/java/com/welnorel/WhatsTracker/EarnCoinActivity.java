/*
 * Shows the coin balance stored in SharedPref under "coins" and adds ten to it each time the earn
 * button is tapped, redrawing the label after every write.
 */
package com.welnorel.WhatsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.theme.wazzaapp.R;

public class EarnCoinActivity extends AppCompatActivity {
    TextView coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coin);
        // This must run before any read, because SharedPref keeps its preferences in a static
        // field that stays null until init is called.
        SharedPref.init(this);
        coins = findViewById(R.id.coins);
        // A user who has never stored coins starts at 30, so the first tap shows 40.
        coins.setText("Coins: " + SharedPref.read("coins", 30));
        findViewById(R.id.earn_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPref.write("coins", SharedPref.read("coins", 30) + 10);
                coins.setText("Coins: " + SharedPref.read("coins", 30));
            }
        });
    }
}
