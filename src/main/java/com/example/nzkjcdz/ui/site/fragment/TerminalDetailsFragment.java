package com.example.nzkjcdz.ui.site.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

// SKELETON (issue 6 writes this screen). Contract: the gun detail of the gun whose code is the
// argument "gunCode" (the code a user types in ScanActivity, listed per gun by the stand-in).
public class TerminalDetailsFragment extends Fragment {
    public static TerminalDetailsFragment newInstance(String gunCode) {
        TerminalDetailsFragment fragment = new TerminalDetailsFragment();
        Bundle args = new Bundle();
        args.putString("gunCode", gunCode);
        fragment.setArguments(args);
        return fragment;
    }
}
