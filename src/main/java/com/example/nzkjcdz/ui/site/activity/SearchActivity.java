package com.example.nzkjcdz.ui.site.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 8 writes this screen)
public class SearchActivity extends AppCompatActivity {
}
