/*
 * Shows the featured feed as a two-column picture grid; the data comes in from outside through
 * showImage.
 */
package com.example.bizhiapp.ui.mime.main.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.ui.adapter.FlashAdapter;
import com.example.bizhiapp.ui.adapter.PictureAdapter;

import java.util.List;

/**
 * Tab one: the featured pictures.
 */
public class OneMainFragment extends Fragment {
    /**
     * Created with the fragment, so showImage can fill it before or after the view exists.
     */
    private final FlashAdapter adapter = new FlashAdapter();

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PictureAdapter.grid(inflater.getContext(), adapter, 2);
    }

    /**
     * Replaces the grid's contents with a copy of the given list.
     */
    public void showImage(List<FlashEnitity> featuredList) {
        adapter.addAllAndClear(featuredList);
    }
}
