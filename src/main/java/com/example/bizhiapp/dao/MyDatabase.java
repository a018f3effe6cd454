/*
 * Single Room database, bizhi.db, over the flash, home_page and four_note tables; callers get it
 * through getInstance and take their DAOs from it.
 */
package com.example.bizhiapp.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.entitys.HomePageEnitity;

@Database(entities = {FlashEnitity.class, HomePageEnitity.class, FourNoteEnitity.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    // Built on the first request and then shared by every caller of getInstance.
    private static MyDatabase instance;

    public abstract FlashDao getFlashDao();

    public abstract HomePageDao getHomePageDao();

    public abstract FourNoteDao getFourNoteDao();

    /**
     * The list screens query on the main thread, so main-thread queries are allowed.
     */
    public static synchronized MyDatabase getInstance(Context context) {
        // Because the method is synchronized, two first calls on different threads still build
        // only one instance.
        if (instance == null) {
            // The application context is used, so the database does not keep the calling activity
            // or fragment alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "bizhi.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
