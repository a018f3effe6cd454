/*
 * Room access to the home_page table, which has FlashEnitity's columns: bulk insert, a read of all
 * rows, and deletion of the given rows matched by id.
 */
package com.example.bizhiapp.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.bizhiapp.entitys.HomePageEnitity;

import java.util.List;

@Dao
public interface HomePageDao {
    @Insert
    void insert(List<HomePageEnitity> homePages);

    @Query("SELECT * FROM home_page")
    List<HomePageEnitity> getAll();

    @Delete
    void delete(List<HomePageEnitity> homePages);
}
