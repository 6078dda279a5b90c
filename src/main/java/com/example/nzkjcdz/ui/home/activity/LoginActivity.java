package com.example.nzkjcdz.ui.home.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 4 writes this screen)
public class LoginActivity extends AppCompatActivity {
}
