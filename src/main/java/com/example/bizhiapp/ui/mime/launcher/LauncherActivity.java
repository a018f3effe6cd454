/*
 * Runs the launch screen: about two seconds after creation it checks a stored privacy-consent
 * flag, and either shows a consent dialog or asks the presenter to enter the main screen.
 * Accepting the dialog initialises third-party SDKs, stores the flag and enters main. Declining
 * exits the app. The toMain view callback prepares CoreManager with the channel type, shows its
 * splash inside binding.container once ready, and then opens MainActivity. While the splash runs,
 * touches on the masker view are swallowed whenever CoreManager asks for it.
 */
package com.example.bizhiapp.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.example.bizhiapp.common.App;
import com.example.bizhiapp.databinding.ActivityLauncherBinding;
import com.example.bizhiapp.ui.mime.main.MainActivity;
import com.lhzlhz.yddmg.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    /**
     * Holds the countdown subscription so that onDestroy can cancel it; otherwise permissionsCheck
     * could still fire after the activity is gone.
     */
    private Disposable countdown;

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void initView() {

    }

    /**
     * Branches only on the stored agreement flag: without it the consent dialog is shown, with it
     * the dialog is skipped and the presenter is asked to enter main directly.
     */
    private void permissionsCheck() {
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.enterMain();

        }
    }

    private void showPermissionsDialog() {
        // Both document callbacks open the same activity and differ in the "type" extra: the
        // privacy one also passes channelType and app_privacy, the agreement one passes app_terms.
        Dialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例科创工作室");
                intent.putExtra("replayAppName", "一耽漫画");
                intent.putExtra("channelType", App.channelType);
                intent.putExtra("app_privacy", App.appPrivacy);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例科创工作室");
                intent.putExtra("replayAppName", "一耽漫画");
                intent.putExtra("app_terms", App.appTerms);
                startActivity(intent);
            }

            @Override
            public void onYes() {//点击同意隐私政策和用户协议弹窗中的同意才可以初始化sdk
                VTBApplication.getInstance().initThirdSdk();
                presenter.enterMain();
                // The flag is written only on acceptance, so a user who declines sees the dialog
                // again on the next launch.
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining exits the whole application and stores nothing.
                VTBApplication.getInstance().exit();
            }
        });
        // Skips showing when the activity is finishing, so no dialog window is attached to an
        // activity that is going away.
        if (!mContext.isFinishing()) {
            permissionsDialog.show();
        }
    }

    private void start() {
        // The splash is drawn into binding.container. When it finishes, MainActivity starts and
        // finish() removes this screen, so Back does not return here.
        CoreManager.getInstance().showSplash(this, binding.container, new CoreManager.FinishListener() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void toMain() {
        // start() runs only from onReady, so the splash is never requested before CoreManager has
        // been prepared for this channel.
        CoreManager.getInstance().prepare(this, App.channelType, new CoreManager.ReadyListener() {
            @Override
            public void onReady() {
                start();
            }
        });
    }

    @Override
    public void bindEvent() {
        // Returning true consumes the touch, so views under the masker get nothing; false lets the
        // touch pass through.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return CoreManager.getInstance().shouldBlockTouch();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        // Ticks at 0s, 1s and 2s map to 2, 1, 0; take(3) then completes, so permissionsCheck runs
        // about two seconds after creation, unless the screen is destroyed first. The countdown
        // values are not displayed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return 2 - aLong.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdown = d;
                    }

                    @Override
                    public void onNext(Integer value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending interval, so onComplete and permissionsCheck do not run after
        // destruction.
        countdown.dispose();
        super.onDestroy();
    }
}
