package com.example.bizhiapp.ui.mime.showimagedetail;

import com.example.bizhiapp.entitys.FourNoteEnitity;

/**
 * The picture screen for avatars: like records an avatar like.
 */
public class ShowAvaterActivity extends ShowImageActivity {
    @Override
    protected FourNoteEnitity like() {
        return new FourNoteEnitity(image.getImage(), false, false, true, false);
    }
}
