package com.example.nzkjcdz.ui.home.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 5 writes this screen)
public class AgreeActivity extends AppCompatActivity {
}
