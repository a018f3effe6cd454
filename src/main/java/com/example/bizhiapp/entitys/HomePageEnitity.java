/*
 * Inherits every column of FlashEnitity but is stored in the home_page table.
 */
package com.example.bizhiapp.entitys;

import androidx.room.Entity;

@Entity(tableName = "home_page")
public class HomePageEnitity extends FlashEnitity {
}
