package com.example.nzkjcdz.ui.home.fragment;

import android.support.v4.app.Fragment;

// SKELETON (issue 13 writes this screen)
public class HomePageFragment extends Fragment {
}
