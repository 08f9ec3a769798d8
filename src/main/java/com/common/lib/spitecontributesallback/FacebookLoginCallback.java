/*
 * Login callback: success delivers the Facebook SDK LoginResult, failure a message string, and
 * cancel nothing.
 */
package com.common.lib.spitecontributesallback;

import com.facebook.login.LoginResult;

public interface FacebookLoginCallback {
	
	/**
	 * 令牌类型登录成功回调
	 * @param loginResult
	 */
	public void onSuccess(LoginResult loginResult);
	
	/**
	 * 登录失败
	 * @param errorMessage
	 */
	public void onFailed(String errorMessage);
	
	/**
	 * 取消登录
	 */
	public void onCancel();

}
