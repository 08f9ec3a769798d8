/*
 * Confirms that a password-reset email was sent. It reads the "email" extra and shows it, and its
 * finish button closes the screen. Before closing, it opens CurProblematical when no token is
 * stored.
 */
package com.common.lib.granitehappiestimmpui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;

/**
 * 发送邮件成功页面
 */

public class CancelledCries extends GameBaseActivity {
    private static final String TAG = "FinishEmaliFindActivity";
    private View finishbtn;
    private TextView email_text;
    private String token;
    private Context mContext = this;
    private String email;

    @Override
    protected void findViewById() {
        finishbtn = findViewById("finish_emali_button");
        email_text = (TextView) findViewById("finish_emali_text");

    }

    @Override
    protected void immpGetExtraParams() {
        // The empty-string default means that a missing token and an empty stored token are
        // treated alike by the TextUtils.isEmpty check in onClick.
        token = (String) NinthHailed.getPreference(mContext, "token", "");

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("sulikely"

        );
    }

    @Override
    protected void immpProcessLogic() {
        // The address comes only from the launching intent; this screen does not read it from
        // storage.
        email = getIntent().getStringExtra("email");
        EnteringFirst.e("email  ----  >   " + email);
        email_text.setText(email);

    }

    @Override
    protected void immpSetListener() {
        finishbtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == X3DResUtil.getId(mContext, "finish_emali_button")) {

            // With no token the user is not signed in, so the login screen is brought forward with
            // CLEAR_TOP, which reuses it if it is already on the stack. With a token, finishing
            // alone returns to whatever is underneath.
            if (TextUtils.isEmpty(token)) {
                Intent intent = new Intent(mContext, CurProblematical.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }

    }
}
