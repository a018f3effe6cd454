/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The consent dialog: its four buttons call the four callbacks; agreeing or declining closes it.
 */
public class PermissionsDialog extends Dialog {
    public interface Callback {
        void onYinsi();

        void onXieyi();

        void onYes();

        void onNo();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView text = new TextView(context);
        text.setText("请阅读《隐私政策》和《用户协议》，同意后开始使用。");
        layout.addView(text);
        String[] words = {"隐私政策", "用户协议", "同意", "不同意"};
        Runnable[] actions = {callback::onYinsi, callback::onXieyi, callback::onYes, callback::onNo};
        for (int i = 0; i < words.length; i++) {
            Button button = new Button(context);
            button.setText(words[i]);
            int which = i;
            button.setOnClickListener(v -> {
                if (which >= 2) {
                    dismiss();
                }
                actions[which].run();
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
