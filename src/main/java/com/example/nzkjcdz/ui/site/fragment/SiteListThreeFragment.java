package com.example.nzkjcdz.ui.site.fragment;

import android.support.v4.app.Fragment;

// SKELETON (issue 8 writes this screen; Home gives it the argument "isMap")
public class SiteListThreeFragment extends Fragment {
}
