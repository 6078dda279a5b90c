package com.example.nzkjcdz.ui.site.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 7 writes this screen)
public class SiteDetailActivity extends AppCompatActivity {
}
