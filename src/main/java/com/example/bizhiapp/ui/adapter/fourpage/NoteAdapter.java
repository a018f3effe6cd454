package com.example.bizhiapp.ui.adapter.fourpage;

import android.os.Handler;
import android.view.View;

import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.ui.adapter.PictureAdapter;

import java.util.List;

/**
 * The mine lists: a tap sends code 1 with the item's picture; where removable, a long press takes
 * the item off the grid and sends code 2 with its picture.
 */
public class NoteAdapter extends PictureAdapter<FourNoteEnitity> {
    private final Handler handler;
    private final boolean removable;

    public NoteAdapter(List<FourNoteEnitity> datas, Handler handler, boolean removable) {
        items.addAll(datas);
        this.handler = handler;
        this.removable = removable;
    }

    @Override
    protected String picture(FourNoteEnitity item) {
        return item.getPicture();
    }

    @Override
    protected void onItemClick(View view, int position) {
        handler.sendMessage(handler.obtainMessage(1, items.get(position).getPicture()));
    }

    @Override
    protected boolean onItemLongClick(int position) {
        if (!removable) {
            return false;
        }
        handler.sendMessage(handler.obtainMessage(2, items.remove(position).getPicture()));
        notifyItemRemoved(position);
        return true;
    }
}
