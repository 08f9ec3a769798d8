/*
 * The comment gift's code and remark that the gift screen (HonoredBook) shows and sends back with
 * sdk/getCommentGiftAct. Both come from the gift bag answer (sdk/iosComment) that HilltopOverburdened
 * holds: its data code and tips.
 */
package com.common.lib.enhancewealmpmodel;

import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class CommentGiftInfo {

    private static final CommentGiftInfo instance = new CommentGiftInfo();

    private CommentGiftInfo() {
    }

    public static CommentGiftInfo getInstance() {
        return instance;
    }

    public String getComment_code() {
        return HilltopOverburdened.getInstance().getGiftInfo().getData().getCode();
    }

    public String getComment_remark() {
        return HilltopOverburdened.getInstance().getGiftInfo().getData().getTips();
    }
}
