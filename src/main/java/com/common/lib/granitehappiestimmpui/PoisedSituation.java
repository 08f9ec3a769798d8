/*
 * Shows a five-item rating grid over a background image and, when the bottom button is pressed,
 * sends the player down a high or low branch based on the selected grid position. Settings for
 * both branches (images, codes, link, copy switch and the force flag) are copied from the shared
 * comment bean in immpGetExtraParams. Two fields hold the state: number is the selected position
 * and code records whether a branch's first stage has been shown. A first press reveals a branch
 * image or opens a link, and a later press copies a code to the clipboard and closes.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.counterpartsrideradapter.StarRatingAdapter;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.ArrayList;
import java.util.List;

public class PoisedSituation extends GameBaseActivity {

    private static final String TAG = "GameCommentActivity";

    private Context mContext = this;
    private ImageView comment_background;
    private ImageView comment_bottom_imageview;
    private ImageView common_close_imageview;
    private GridView gridView;
    private StarRatingAdapter adapter;
    private List<String> data = new ArrayList<>();
    /**
     * Selected grid position: -1 until an item is tapped, then 0 to 4; onClick treats 3 and 4 as
     * the high branch and 0 to 2 as the low branch.
     */
    private int number = -1;
    /**
     * Branch stage: 0 means the branch image has not been swapped in yet, and 1 means the next
     * bottom press copies the branch code and closes.
     */
    private int code = 0;
    private boolean flag = false;
    private int force = 0; //一星或二星的时候判断是否需要强制性点赞
    private String star_heigh_url = "";
    private String star_heigh_code = "";
    private String bg_img = "";
    private String star_low_code = "";
    private String openurl;
    private int copy_switch = 0;//是否复制
    private String star_low_str = "";


    /**
     * Starts this screen for a result with request code 1002, and a null activity is ignored;
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an instance already in the task.
     */
    public static void OpenActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, PoisedSituation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1002);
        }
    }


    @Override
    protected void immpGetExtraParams() {
        // With no stored comment bean the fields keep their defaults, so force stays 0 (closing
        // allowed) and the image and code strings stay empty.
        if (HilltopOverburdened.getInstance().getAndroidCommentBean() != null) {
            force = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getForce();
            star_heigh_url = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_heigh_grade_img();
            star_heigh_code = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_heigh_grade_code();
            bg_img = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getBg_img();
            star_low_code = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_low_grade_code();
            copy_switch = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getCopy_switch();
            star_low_str = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_low_grade_img();
        }
    }

    @Override
    protected void immpLoadViewLayout() {
        Log.e(TAG, "immpLoadViewLayout: 礼包码加载布局");
        setContentView("hostilityspeedy");
    }

    @Override
    protected void findViewById() {

        for (int i = 0; i < 5; i++) {
            data.add(i + "");
        }
        adapter = new StarRatingAdapter(mContext, data);
        gridView = (GridView) findViewById("comment_gridview");
        gridView.setAdapter(adapter);

        common_close_imageview = (ImageView) findViewById("common_close_imageview");
        comment_bottom_imageview = (ImageView) findViewById("comment_bottom_imageview");
        comment_background = (ImageView) findViewById("comment_background");
        // bg_img holds the bean's value here only if immpGetExtraParams has already run; otherwise
        // it is still the empty default.
        UrlParamsUtils.setImageBitmap((Activity) mContext, bg_img, comment_background);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // select tells the adapter which item to highlight, and notifyDataSetChanged
                // redraws the grid; number keeps the same position for onClick.
                adapter.select = position;
                adapter.notifyDataSetChanged();

                number = position;
                Log.e(TAG, "onItemClick:position --- > "+position);
            }
        });

    }


    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        comment_bottom_imageview.setOnClickListener(this);
        common_close_imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == X3DResUtil.getId(mContext, "comment_bottom_imageview")) {
            // High branch. With copy_switch 1, control passes at once to UnswervingCleanly.
            // Otherwise the first press (code 0) opens the bean's link, and a press after
            // onRestart has set code to 1 copies star_heigh_code.
            if (number > 2) {//大于两星
                if (1 == copy_switch) {//是否需要复制
                    UnswervingCleanly.OpenActivity((Activity) mContext);
                    finish();
                } else {
                    if (code == 0) {
                        // openurl is null when the bean is missing, and TextUtils.isEmpty treats
                        // null as empty, so nothing opens and code stays 0.
                        openurl = HilltopOverburdened.getInstance().getAndroidCommentBean() == null ? null : HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getUrl();
                        Log.e(TAG, "onClick: openurl" + openurl);
                        if (!TextUtils.isEmpty(openurl)) {
                            flag = true;
                            BrowserUtils.openBrowser((Activity) mContext, openurl);
                        }
                    } else {
                        copystr(star_heigh_code);
                        Toast.makeText(mContext, X3DResUtil.getStringId(mContext, "Copy_success"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

            } else {
                // Low branch. Example: tap position 1; the first press shows star_low_str and
                // hides the grid, and the second press copies star_low_code and closes.
                if (number >= 0 && number <= 2) {
                    // 小于两星 复制
                    if (code == 0) {
                        UrlParamsUtils.setImageBitmap((Activity) mContext, star_low_str, comment_background);
                        gridView.setVisibility(View.GONE);
                        code = 1;
                    } else {
                        copystr(star_low_code);
                        Toast.makeText(mContext, R.string.Copy_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    // number is still -1 because no item was tapped, so the player is only asked
                    // to rate.
                    Toast.makeText(mContext, R.string.Please_Rate_Us, Toast.LENGTH_SHORT).show();
                }


            }

        } else if (v.getId() == X3DResUtil.getId(mContext, "common_close_imageview")) {

            // A non-zero force keeps the close button from dismissing the screen.
            if (force == 0) {
                finish();
            } else {
                return;
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled, and it is consumed even when force
        // keeps the screen open; repeated events from a held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ((event.getRepeatCount() == 0))) {
            if (force == 0) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart called.");
        // Runs on every return from the stopped state, not only after the browser. With a high
        // selection it moves to stage 1, hiding the grid and showing star_heigh_url, so the next
        // bottom press copies star_heigh_code.
        if (null != comment_background && number > 2) {
            gridView.setVisibility(View.GONE);
            UrlParamsUtils.setImageBitmap((Activity) mContext, star_heigh_url, comment_background);
            code = 1;

        }
    }

    /**
     * Replaces the clipboard's primary clip with the given plain text under the label "Label".
     */
    private void copystr(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
    }
}
