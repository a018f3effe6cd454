/*
 * Shows the user's liked avatars from the local database in a three-column grid, opens one in a
 * detail screen on tap, and can clear them all. initView loads the liked-avatar records through
 * FourNoteDao, reverses them and gives them to a LikeAvaterAdapter along with the Handler. The
 * adapter replies through Handler messages. Code 1 looks up an image in FlashDao by the String in
 * msg.obj and opens ShowAvaterActivity. Code 2 removes a single like by that key. The delete
 * button asks for confirmation, then clears every liked avatar from the database and the adapter.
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
import com.example.bizhiapp.ui.adapter.fourpage.LikeAvaterAdapter;
import com.example.bizhiapp.ui.mime.showimagedetail.ShowAvaterActivity;
import com.lhzlhz.yddmg.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LikeAvaterActivity extends WrapperBaseActivity<ActivityStaticWallPaperBinding, BasePresenter> {
    private ImageView back_btn;
    private ImageView delete_btn;
    private RecyclerView rv;
    private LikeAvaterAdapter adapter;
    private List<FourNoteEnitity> titles = new ArrayList<>();
    private FlashDao flashDao;
    private FourNoteDao fourNoteDao;

    /**
     * Both DAOs used here are set in initView, so messages work only after it has run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    Bundle bundle = new Bundle();
                    // The record found by that key goes to the detail screen as a Serializable
                    // under "image".
                    bundle.putSerializable("image", flashDao.getImage((String) msg.obj));
                    skipAct(ShowAvaterActivity.class,bundle);
                    break;
                case 2:
                    // This handler changes only the database, not titles.
                    fourNoteDao.deleteLikeAvater((String) msg.obj);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_avater);
    }

    @Override
    public void initView() {
        // A failure while opening the database or querying is ignored, which leaves the list
        // empty.
        try {
            fourNoteDao = MyDatabase.getInstance(mContext).getFourNoteDao();
            flashDao = MyDatabase.getInstance(mContext).getFlashDao();
            titles.addAll(fourNoteDao.getLikeAvaterList(true));
        }catch (Exception e){}

        back_btn = findViewById(R.id.back_btn);
        delete_btn = findViewById(R.id.delete_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showConfirmRreceiptDialog(mContext, "提示", "是否清空所有图片", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        deleteAllLikeAvater();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        rv = findViewById(R.id.rv);
        if (titles!=null&&adapter==null){
            // The list is reversed only when the adapter is first created, so the DAO's last
            // record is shown first.
            Collections.reverse(titles);
            adapter = new LikeAvaterAdapter(titles,handler);
        }
        adapter.addAllAndClear(titles);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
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
     * Clears the liked-avatar rows in the database, then the adapter's items. No storage
     * permission or file deletion is involved.
     */
    public void deleteAllLikeAvater(){
        fourNoteDao.deleteAllLikeAvater();
        adapter.deleteAllAndClear();
    }

}
