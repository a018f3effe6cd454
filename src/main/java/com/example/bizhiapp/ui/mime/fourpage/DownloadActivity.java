/*
 * Lists downloaded images from the local database in a two-column grid and lets the user delete
 * them all. initView reads the download records through FourNoteDao, reverses their order and
 * hands them to a DownloadAdapter. bindEvent sets up the delete button, so initView must have
 * found that button first. Clearing needs a confirm dialog and granted storage permissions. It
 * then removes the database rows, empties the adapter and deletes each record's picture file.
 */
package com.example.bizhiapp.ui.mime.fourpage;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.example.bizhiapp.dao.FourNoteDao;
import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.databinding.ActivityStaticWallPaperBinding;
import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.ui.adapter.fourpage.DownloadAdapter;
import com.example.bizhiapp.utils.VTBStringUtils;
import com.lhzlhz.yddmg.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadActivity extends WrapperBaseActivity<ActivityStaticWallPaperBinding, BasePresenter> {
    private ImageView back_btn;
    private ImageView delete_btn;
    private RecyclerView rv;
    private DownloadAdapter adapter;
    /**
     * Filled in initView. deleteAllPicture reads the picture paths from these records and then
     * empties the list.
     */
    private List<FourNoteEnitity> titles = new ArrayList<>();
    private FourNoteDao fourNoteDao;

    /**
     * Passed to the adapter. Code 1 does nothing here, and returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }

    @Override
    public void initView() {
        // Any exception while opening the database or running the query is swallowed, which leaves
        // titles empty and the grid blank.
        try {
            fourNoteDao = MyDatabase.getInstance(mContext).getFourNoteDao();
            titles.clear();
            titles.addAll(fourNoteDao.getDownloadList(true));
            // Reverses the DAO's order, so the last record it returned is shown first.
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

        rv = findViewById(R.id.rv);
        // The adapter is built only when none exists; if one exists it is reused.
        if (titles!=null&&adapter==null){
            adapter = new DownloadAdapter(titles,handler);
        }
        adapter.addAllAndClear(titles);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        // Adds a padding value of 4 around each grid cell.
        rv.addItemDecoration(new ItemDecorationPading(4));
        rv.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showConfirmRreceiptDialog(mContext, "提示", "是否清空所有图片", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Asks for write and read external storage permissions behind a prompt,
                        // and deletes only if the request succeeds.
                        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean success) {
                                if (success){
                                    // Database rows are cleared first, then files.
                                    // deleteAllPicture still finds the paths in titles because the
                                    // list is cleared only at its end.
                                    deleteAllDownload();
                                    deleteAllPicture();
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    public void deleteAllDownload(){
        fourNoteDao.deleteAllDownload();
        adapter.deleteAllAndClear();
    }

    public void deleteAllPicture(){
        // Deletes the file at each record's picture path; an empty list deletes nothing.
        for (int i=0;i<titles.size();i++){
            FileUtils.delete(titles.get(i).getPicture());
        }
        titles.clear();
    }

}
