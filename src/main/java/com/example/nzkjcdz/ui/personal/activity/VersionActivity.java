package com.example.nzkjcdz.ui.personal.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 5 writes this screen)
public class VersionActivity extends AppCompatActivity {
}
