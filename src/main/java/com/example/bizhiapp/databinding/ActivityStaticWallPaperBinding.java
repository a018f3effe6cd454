package com.example.bizhiapp.databinding;

/**
 * Names the layout of the screens built on activity_static_wall_paper; they look their views up
 * themselves, so it holds none.
 */
public class ActivityStaticWallPaperBinding {
}
