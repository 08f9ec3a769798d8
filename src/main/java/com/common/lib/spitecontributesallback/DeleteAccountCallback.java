/*
 * Single-method callback, deleteaccountsuccess, taking no arguments and returning nothing.
 */
package com.common.lib.spitecontributesallback;

public interface DeleteAccountCallback {

	void deleteaccountsuccess();

}
