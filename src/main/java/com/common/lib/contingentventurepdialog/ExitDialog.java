/*
 * An exit-confirmation dialog: confirming finishes the host Activity and ends the process, while
 * cancelling only closes the dialog.
 */
package com.common.lib.contingentventurepdialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseDialog;

public class ExitDialog extends GameBaseDialog implements View.OnClickListener {

    private  Activity context;
    private Button exit_confirm_btn,exit_cancel_btn;

    public ExitDialog(Activity context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void dialogimmpSetListener() {
        // Both buttons are assigned in findViewById, so that hook must have run first or these
        // calls throw NullPointerException.
        exit_confirm_btn.setOnClickListener(this);
        exit_cancel_btn.setOnClickListener(this);
    }

    @Override
    protected void dialogimmpinitview() {

    }

    @Override
    protected void findViewById() {
        exit_confirm_btn=findViewById("exit_confirm_btn");
        exit_cancel_btn=findViewById("exit_cancel_btn");
    }

    @Override
    protected void immpGetExtraParams() {

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("pleacircuit");
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing the clicked view's id with the id X3DResUtil.getId
        // returns for each name, not by object reference.
        if(v.getId() == X3DResUtil.getId(context, "exit_confirm_btn")){
            try {
                // The Activity is finished before the process is ended. Any exception is only
                // logged, and the dialog stays as it is.
                context.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                Log.i("error", e.getMessage());
            }
        }else if(v.getId() == X3DResUtil.getId(context, "exit_cancel_btn")){
            this.dismiss();
        }

    }
}
