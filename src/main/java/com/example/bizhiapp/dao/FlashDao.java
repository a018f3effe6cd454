/*
 * Room access to the flash table of cached feed pictures: bulk insert and delete, reads of all
 * rows or one feed's rows, and a lookup by URL across this table and home_page that yields at most
 * one row, or null when neither table holds it.
 */
package com.example.bizhiapp.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.bizhiapp.entitys.FlashEnitity;

import java.util.List;

@Dao
public interface FlashDao {
    @Insert
    void insert(List<FlashEnitity> flashes);

    @Query("SELECT * FROM flash")
    List<FlashEnitity> getAll();

    @Delete
    void delete(List<FlashEnitity> flashes);

    /**
     * Ordered by generated id, so rows come back in insertion order; the avatar tab reads the "rm"
     * feed this way.
     */
    @Query("SELECT * FROM flash WHERE vtbType = :vtbType ORDER BY id")
    List<FlashEnitity> getByType(String vtbType);

    /**
     * The cached picture with this URL, from either table.
     */
    @Query("SELECT id, title, image, vtbType FROM flash WHERE image = :image"
            + " UNION ALL SELECT id, title, image, vtbType FROM home_page WHERE image = :image LIMIT 1")
    FlashEnitity getImage(String image);
}
