package com.example.nzkjcdz.ui;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 14 writes this screen)
public class UnrealizedActivity extends AppCompatActivity {
}
