/*
 * Callback pair for tokenSign outcomes: a result string on success, or a code and message.
 */
package com.common.lib.spitecontributesallback;

public interface TokenSignCallback {
    void tokenSignSuccess(String res);

    void tokenSignFailed(int code, String msg);
}
