/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the privacy policy or the user agreement handed in the extras.
 */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean privacy = PRIVACY.privacy.name().equals(intent.getStringExtra("type"));
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(intent.getStringExtra("replayAppName") + (privacy ? "隐私政策" : "用户协议") + "\n"
                + intent.getStringExtra("replayCompanyName") + "\n\n"
                + intent.getStringExtra(privacy ? "app_privacy" : "app_terms"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
