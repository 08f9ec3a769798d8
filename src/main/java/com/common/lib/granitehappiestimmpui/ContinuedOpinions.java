/*
 * Shows an account-security prompt. The account_security text opens HumorWestward, and
 * view_save_start_game closes the prompt. When HilltopOverburdened holds bind-mobile data whose
 * is_force value is 1, the textnotremind_rl row is hidden; with any other value it is shown.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class ContinuedOpinions extends GameBaseActivity implements View.OnClickListener {

    private AppCompatTextView account_security;
    private AppCompatTextView view_save_start_game;
    private View textnotremind_rl;

    /**
     * Before launching, the activity is stored as the current context in HilltopOverburdened. A
     * null activity does nothing. Request code 1002 is what the caller receives back.
     */
    public static void OpenActivity(Activity activity) {

        if (activity != null) {
            Intent intent = new Intent(activity, ContinuedOpinions.class);
            HilltopOverburdened.getInstance().setContext(activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1002);
        }


    }

    @Override
    protected void findViewById() {
        account_security = (AppCompatTextView) findViewById("account_security");
        view_save_start_game = (AppCompatTextView) findViewById("view_save_start_game");
        textnotremind_rl = findViewById("textnotremind_rl");


        // Without bind-mobile data, the row keeps whatever visibility the layout gives it.
        if (HilltopOverburdened.getInstance().getBindMobileBean() != null) {

            // Only the value 1 counts as forced. For example, 0 or 2 makes the row visible.
            if (1 == HilltopOverburdened.getInstance().getBindMobileBean().getData().getIs_force()) {
                textnotremind_rl.setVisibility(View.GONE);
            } else {
                textnotremind_rl.setVisibility(View.VISIBLE);
            }


        }


    }

    @Override
    protected void immpGetExtraParams() {

    }


    @Override
    protected void immpLoadViewLayout() {
        setContentView("shattersuffered");

    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        account_security.setOnClickListener(this);
        view_save_start_game.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Closing the prompt returns to the caller with no other action here.
        if (v.getId() == X3DResUtil.getId(mContext, "view_save_start_game")) {

            finish();

        } else if (v.getId() == X3DResUtil.getId(mContext, "account_security")) {

            // This screen stays open underneath, so backing out of HumorWestward returns here.
            HumorWestward.OpenActivity(mContext);
        }
    }
}
