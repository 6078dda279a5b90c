package com.example.nzkjcdz.ui.kf.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 5 writes this screen)
public class KfActivity extends AppCompatActivity {
}
