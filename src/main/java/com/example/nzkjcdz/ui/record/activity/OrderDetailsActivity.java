package com.example.nzkjcdz.ui.record.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 11 writes this screen)
public class OrderDetailsActivity extends AppCompatActivity {
}
