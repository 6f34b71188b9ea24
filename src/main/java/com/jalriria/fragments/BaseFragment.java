package com.jalriria.fragments;

import android.app.Fragment;

/**
 * Base of the settings pages.
 */
public class BaseFragment extends Fragment {
}
