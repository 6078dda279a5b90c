package com.example.nzkjcdz.ui.invoicebillhistory.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON (issue 11 writes this screen)
public class MyInvoiceHistoryActivity extends AppCompatActivity {
}
