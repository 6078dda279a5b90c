package com.example.nzkjcdz.ui.discount.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 10 writes this screen)
public class CouponManagementActivity extends AppCompatActivity {
}
