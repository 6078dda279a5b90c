package com.example.nzkjcdz.ui.refundrecord.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 9 writes this screen)
public class RefundRecordActivity extends AppCompatActivity {
}
