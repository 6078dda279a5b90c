package com.example.nzkjcdz.ui.money.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 9 writes this screen)
public class MoneyActivity extends AppCompatActivity {
}
