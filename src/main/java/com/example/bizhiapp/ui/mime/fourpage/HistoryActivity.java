/*
 * Shows viewing-history rows from the FourNoteDao in a two-column grid and opens the full image
 * when one is tapped. initView loads and reverses the history rows, wires the back and delete
 * buttons, and gives the list and a Handler to a HistoryAdapter. Taps come back through the
 * Handler as code-1 messages whose obj is a key; the key is looked up in the FlashDao and the
 * result is passed to ShowImageActivity under "image". Clearing asks for confirmation, then
 * removes all history rows from the database and the adapter; no files are deleted.
 */
package com.example.bizhiapp.ui.mime.fourpage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bizhiapp.dao.FlashDao;
import com.example.bizhiapp.dao.FourNoteDao;
import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.databinding.ActivityStaticWallPaperBinding;
import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.ui.adapter.fourpage.HistoryAdapter;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowImageActivity;
import com.lhzlhz.yddmg.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends WrapperBaseActivity<ActivityStaticWallPaperBinding, BasePresenter> {
    private ImageView back_btn;
    private ImageView delete_btn;
    private RecyclerView rv;
    private HistoryAdapter adapter;
    private List<FourNoteEnitity> titles = new ArrayList<>();
    private FlashDao flashDao;
    private FourNoteDao fourNoteDao;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Code 1 casts obj to a String key and fetches that image; other codes are ignored.
            // Returning false lets the Handler's own handleMessage run as well.
            switch (msg.what){
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image", flashDao.getImage((String) msg.obj));
                    skipAct(ShowImageActivity.class,bundle);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
    }

    @Override
    public void initView() {
        // Any exception here is swallowed, leaving titles empty so the grid shows nothing.
        try {
            fourNoteDao = MyDatabase.getInstance(mContext).getFourNoteDao();
            flashDao = MyDatabase.getInstance(mContext).getFlashDao();
            titles.addAll(fourNoteDao.getHistoryList(true));
            // Reversed so the last row returned by the DAO appears first in the grid.
            Collections.reverse(titles);
        }catch (Exception e){}

        back_btn = findViewById(R.id.back_btn);
        delete_btn = findViewById(R.id.delete_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The delete button is wired here rather than in bindEvent, which stays empty.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showConfirmRreceiptDialog(mContext, "提示", "是否清空所有图片", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        deleteAllHistory();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        rv = findViewById(R.id.rv);
        // titles is set at declaration and is never null, so on the first call the adapter is
        // always built before addAllAndClear uses it.
        if (titles!=null&&adapter==null){
            adapter = new HistoryAdapter(titles,handler);
        }
        adapter.addAllAndClear(titles);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new ItemDecorationPading(4));
        rv.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Removes every history row in the database, then has the adapter drop its items so the grid
     * empties without a reload.
     */
    public void deleteAllHistory(){
        fourNoteDao.deleteAllHistory();
        adapter.deleteAllAndClear();
    }

}
