package com.example.nzkjcdz.ui.personal.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 12 writes this screen)
public class AddCarActivity extends AppCompatActivity {
}
