/*
 * Result callback: onSuccess receives a JSON string, and onFailed receives a status code and
 * message.
 */
package com.common.lib.spitecontributesallback;

public interface JsonResultCallback {

	public void onSuccess(String json);

	public void onFailed(int statusCode, String erroMsg);


}
