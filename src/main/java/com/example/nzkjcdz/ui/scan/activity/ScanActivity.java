package com.example.nzkjcdz.ui.scan.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 6 writes this screen)
public class ScanActivity extends AppCompatActivity {
}
