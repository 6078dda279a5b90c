package com.example.nzkjcdz.ui.couponcode.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 10 writes this screen)
public class CouponcoderedemptionActivity extends AppCompatActivity {
}
