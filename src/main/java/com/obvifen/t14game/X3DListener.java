/*
 * Callback run when the confirm button of ObbDialog is tapped.
 */
package com.obvifen.t14game;

public interface X3DListener {
    public void x3dCallback();
}
