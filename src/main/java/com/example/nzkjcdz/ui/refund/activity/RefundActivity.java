package com.example.nzkjcdz.ui.refund.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 9 writes this screen)
public class RefundActivity extends AppCompatActivity {
}
