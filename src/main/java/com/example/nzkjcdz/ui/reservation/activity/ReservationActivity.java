package com.example.nzkjcdz.ui.reservation.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 7 writes this screen)
public class ReservationActivity extends AppCompatActivity {
}
