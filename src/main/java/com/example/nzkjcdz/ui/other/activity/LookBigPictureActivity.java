package com.example.nzkjcdz.ui.other.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 7 writes this screen)
public class LookBigPictureActivity extends AppCompatActivity {
}
