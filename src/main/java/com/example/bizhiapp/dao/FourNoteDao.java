/*
 * Room queries over four_note, where each row carries four flags. Every list and bulk delete
 * selects rows by one flag, and the two single deletes remove liked rows by picture.
 */
package com.example.bizhiapp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.bizhiapp.entitys.FourNoteEnitity;

import java.util.List;

/**
 * The lists come oldest first; the screens reverse them.
 */
@Dao
public interface FourNoteDao {
    @Insert
    void insert(FourNoteEnitity note);

    /**
     * Passing false returns the rows whose flag is clear, which are the rows of the other kinds,
     * not an empty list.
     */
    @Query("SELECT * FROM four_note WHERE history = :history ORDER BY id")
    List<FourNoteEnitity> getHistoryList(boolean history);

    @Query("SELECT * FROM four_note WHERE download = :download ORDER BY id")
    List<FourNoteEnitity> getDownloadList(boolean download);

    @Query("SELECT * FROM four_note WHERE likeAvater = :likeAvater ORDER BY id")
    List<FourNoteEnitity> getLikeAvaterList(boolean likeAvater);

    @Query("SELECT * FROM four_note WHERE likeWallpaper = :likeWallpaper ORDER BY id")
    List<FourNoteEnitity> getLikeWallpaperList(boolean likeWallpaper);

    /**
     * Room stores booleans as 0 or 1, so the bare column acts as the condition and every history
     * row is removed.
     */
    @Query("DELETE FROM four_note WHERE history")
    void deleteAllHistory();

    @Query("DELETE FROM four_note WHERE download")
    void deleteAllDownload();

    @Query("DELETE FROM four_note WHERE likeAvater")
    void deleteAllLikeAvater();

    @Query("DELETE FROM four_note WHERE likeWallpaper")
    void deleteAllLikeWallpaper();

    /**
     * Removes every avatar-like row with this picture, so repeated likes of one picture go
     * together; a wallpaper like of the same picture stays.
     */
    @Query("DELETE FROM four_note WHERE likeAvater AND picture = :picture")
    void deleteLikeAvater(String picture);

    @Query("DELETE FROM four_note WHERE likeWallpaper AND picture = :picture")
    void deleteLikeWallpaper(String picture);
}
