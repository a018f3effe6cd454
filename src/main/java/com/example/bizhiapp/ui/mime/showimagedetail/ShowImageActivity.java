/*
 * Detail screen for one picture received as a Serializable FlashEnitity. Setup shows the picture
 * with Glide and inserts a history row. The like button inserts the row built by like(), which
 * subclasses can change. The download button asks for storage permission, then copies the picture
 * on an io thread and records the saved path. All database writes go through the one FourNoteDao
 * fetched in initView.
 */
package com.example.bizhiapp.ui.mime.showimagedetail;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.bizhiapp.dao.FourNoteDao;
import com.example.bizhiapp.dao.MyDatabase;
import com.example.bizhiapp.databinding.ActivityStaticWallPaperBinding;
import com.example.bizhiapp.entitys.FlashEnitity;
import com.example.bizhiapp.entitys.FourNoteEnitity;
import com.example.bizhiapp.utils.VTBStringUtils;
import com.lhzlhz.yddmg.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.XXPermissionManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Shows the picture passed as "image" and records it in history; like records a wallpaper like,
 * download saves the picture into the app's pictures folder after storage permission.
 */
public class ShowImageActivity extends WrapperBaseActivity<ActivityStaticWallPaperBinding, BasePresenter> {
    /**
     * Read from the intent in initView and required there; subclasses use its URL to build their
     * like rows.
     */
    protected FlashEnitity image;
    private FourNoteDao fourNoteDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
    }

    @Override
    public void initView() {
        image = (FlashEnitity) getIntent().getSerializableExtra("image");
        fourNoteDao = MyDatabase.getInstance(mContext).getFourNoteDao();
        Glide.with(this).load(image.getImage()).into((ImageView) findViewById(R.id.image));
        // Each run of initView adds a new history row, so opening one picture twice lists it
        // twice.
        fourNoteDao.insert(new FourNoteEnitity(image.getImage(), true, false, false, false));
    }

    /**
     * Hook for the like button: this screen flags likeWallpaper, while ShowAvaterActivity returns
     * an avatar like instead.
     */
    protected FourNoteEnitity like() {
        return new FourNoteEnitity(image.getImage(), false, false, false, true);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.like_btn).setOnClickListener(v -> {
            // Runs on the main thread, which MyDatabase allows; repeated taps add repeated rows.
            fourNoteDao.insert(like());
            Toast.makeText(mContext, "已喜欢", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.download_btn).setOnClickListener(v -> XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "",
                "下载图片需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), success -> {
                    // Only a successful permission result starts the download; a refusal leaves no
                    // file and no row.
                    if (success) {
                        download();
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /**
     * The callable runs on an io thread and the toasts run on the main thread; any exception in
     * the callable shows the failure toast.
     */
    private void download() {
        Observable.fromCallable(() -> {
                    // Named by the current time in milliseconds with a .jpg suffix whatever the
                    // source format, for example 12345.jpg; Files.copy throws if that name already
                    // exists.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new URL(image.getImage()).openStream()) {
                        Files.copy(in, file.toPath());
                    }
                    // Recorded only after the copy has finished, so a failed fetch adds no
                    // download row; the row holds the file path, not the URL.
                    fourNoteDao.insert(new FourNoteEnitity(file.getPath(), false, true, false, false));
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> Toast.makeText(mContext, "已保存", Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show());
    }

    /**
     * Left empty; the buttons are wired in bindEvent.
     */
    @Override
    public void onClickCallback(View v) {
    }
}
