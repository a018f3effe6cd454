/*
 * History list: NoteAdapter with removal off; taps send code 1 with the picture, and long presses
 * are ignored.
 */
package com.example.bizhiapp.ui.adapter.fourpage;

import android.os.Handler;

import com.example.bizhiapp.entitys.FourNoteEnitity;

import java.util.List;

public class HistoryAdapter extends NoteAdapter {
    public HistoryAdapter(List<FourNoteEnitity> datas, Handler handler) {
        super(datas, handler, false);
    }
}
