/*
 * Single-method callback delivering an account's position and the list of AccountBean records.
 */
package com.common.lib.spitecontributesallback;

import com.common.lib.enhancewealmpmodel.AccountBean;

import java.util.List;

public interface RemoveAccountListener {

	void removeuserinfosuccess(int position, List<AccountBean> list);
	
}
