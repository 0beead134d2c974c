/*
 * Keeps the count in one field and writes it to the view on every tap or reset.
 */
package com.mivorio.dev540689.app554250.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app554250.R;

/**
 * A tasbih counter: a tap on the count adds one, the reset button sets it back to zero.
 */
public class TasbihCounterActivity extends AppCompatActivity {

    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbih);
        TextView tasbihCount = findViewById(R.id.tasbihCount);
        // Pre-increment, so the first tap shows 1.
        tasbihCount.setOnClickListener(v -> tasbihCount.setText(String.valueOf(++count)));
        // The assignment's value, 0, is the text shown.
        findViewById(R.id.btnReset).setOnClickListener(v -> tasbihCount.setText(String.valueOf(count = 0)));
    }
}
