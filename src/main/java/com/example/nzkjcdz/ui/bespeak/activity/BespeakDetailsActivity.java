package com.example.nzkjcdz.ui.bespeak.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 7 writes this screen)
public class BespeakDetailsActivity extends AppCompatActivity {
}
