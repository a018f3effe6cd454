/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public class XXPermissionManager {
    public interface PermissionListener {
        void requestResult(boolean success);
    }

    private static PermissionListener pending;
    private static String deniedPrompt;

    /**
     * Granted permissions answer at once; otherwise a confirm popup comes first, then the runtime
     * request, whose result BaseActivity hands back here. The three flags are not used here.
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(Activity activity, boolean flag1, boolean flag2, String title, String content,
                                                              boolean flag3, String prompt, PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        DialogUtil.showConfirmRreceiptDialog(activity, title, content, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                pending = listener;
                deniedPrompt = prompt;
                activity.requestPermissions(permissions, 1);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
    }

    public static void onRequestPermissionsResult(Activity activity, int[] grantResults) {
        if (pending == null) {
            return;
        }
        boolean success = grantResults.length > 0;
        for (int result : grantResults) {
            success &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener listener = pending;
        pending = null;
        if (!success) {
            Toast.makeText(activity, deniedPrompt, Toast.LENGTH_SHORT).show();
        }
        listener.requestResult(success);
    }
}
