/*
 * Shows a list of Bitmap images in a RecyclerView and turns each tap on an item into a Message
 * sent to a Handler owned by the caller. The constructor copies the given bitmaps into the
 * adapter's own list. Binding loads each bitmap into the row's ImageView through Glide. The click
 * listener maps the adapter's fixed type to a message code. The owner's Handler gets the tapped
 * Bitmap and its position and decides what the code means.
 */
package com.example.bizhiapp.ui.adapter.threepage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lhzlhz.yddmg.R;

import java.util.ArrayList;
import java.util.List;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {
    /**
     * Owned by the adapter and starts empty, so a null list passed to the constructor gives zero
     * items.
     */
    private List<Bitmap> mDatas = new ArrayList<>();
    private Handler handler;
    /**
     * Set once in the constructor and picks the code a tap sends: types 1, 2 and 4 send code 1,
     * type 3 sends code 2, and any other value sends nothing.
     */
    private int type;
    public StickersAdapter(List<Bitmap> datas,Handler handler,int type){
        if (datas!=null){
            mDatas.addAll(datas);
        }
        this.handler = handler;
        this.type = type;
    }
    public void addAllAndClear(List<Bitmap> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Fills the Message with what = code, arg1 = position and obj = the Bitmap at that position;
     * position must be inside the list or get throws.
     */
    public void sendHandler(int code, int position) {
        Message message = new Message();
        message.what = code;
        message.arg1 = position;
        message.obj = mDatas.get(position);
        handler.sendMessage(message);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Bitmap mData = mDatas.get(position);
        // If the bitmap fails to load, Glide shows the image at the given URL instead.
        Glide.with(holder.imageView)
                .load(mData)
                .error("https://c-ssl.duitang.com/uploads/blog/202105/23/20210523155119_d6b1f.jpg")
                .into(holder.imageView);
        // The listener keeps the position from this bind call, and that index is the one sent in
        // the message.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type){
                    case 1:
                        sendHandler(1,position);
                        break;
                    case 2:
                        sendHandler(1,position);
                        break;
                    case 3:
                        sendHandler(2,position);
                        break;
                    case 4:
                        sendHandler(1,position);
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_stickers_item, parent, false);
        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.avater);
        }
    }
}
