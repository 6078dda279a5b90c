package com.example.nzkjcdz.ui.invitefriends.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 12 writes this screen)
public class InviteFriendsActivity extends AppCompatActivity {
}
