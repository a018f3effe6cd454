package com.example.bizhiapp.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per action on a picture; the flag says which list it belongs to. For a download,
 * picture is the saved file's path, otherwise the picture's URL.
 */
@Entity(tableName = "four_note")
public class FourNoteEnitity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String picture;
    public boolean history;
    public boolean download;
    public boolean likeAvater;
    public boolean likeWallpaper;

    public FourNoteEnitity(String picture, boolean history, boolean download, boolean likeAvater, boolean likeWallpaper) {
        this.picture = picture;
        this.history = history;
        this.download = download;
        this.likeAvater = likeAvater;
        this.likeWallpaper = likeWallpaper;
    }

    public String getPicture() {
        return picture;
    }
}
