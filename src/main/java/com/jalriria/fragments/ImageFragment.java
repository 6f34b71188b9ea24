/*
 * Shows a single image whose drawable resource id is passed in the fragment arguments under
 * "IMGBUNDLEKEY".
 */
package com.jalriria.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synevio.springanalogclock.R;

public class ImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Needs arguments set before display; without them getArguments() returns null and this
        // line throws.
        int imgResId = getArguments().getInt("IMGBUNDLEKEY");
        ImageView imgView = (ImageView) inflater.inflate(R.layout.fragment_image, container, false);
        imgView.setImageResource(imgResId);
        return imgView;
    }
}
