/*
 * Binds feed rows from either table into the picture grid by their image URL.
 */
package com.example.bizhiapp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowImageActivity;

/**
 * Feed pictures; a tap opens the picture in ShowImageActivity.
 */
public class FlashAdapter extends PictureAdapter<FlashEnitity> {
    @Override
    protected String picture(FlashEnitity item) {
        return item.getImage();
    }

    @Override
    protected void onItemClick(View view, int position) {
        // The whole row goes as the Serializable extra "image", which ShowImageActivity reads
        // back; a HomePageEnitity passes too, since it extends FlashEnitity.
        view.getContext().startActivity(new Intent(view.getContext(), ShowImageActivity.class).putExtra("image", items.get(position)));
    }
}
