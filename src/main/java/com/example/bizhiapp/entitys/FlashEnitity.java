package com.example.bizhiapp.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One picture of a feed, as the feed gives it ({"title": …, "image": url}), tagged with its feed.
 */
@Entity(tableName = "flash")
public class FlashEnitity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String image;
    public String vtbType;

    public String getImage() {
        return image;
    }

    public void setVtbType(String vtbType) {
        this.vtbType = vtbType;
    }
}
