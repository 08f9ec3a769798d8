/*
 * Single-method callback delivering an int isHasAccount flag and a list of PresentingTack records.
 */
package com.common.lib.spitecontributesallback;

import com.common.lib.enhancewealmpmodel.PresentingTack;

import java.util.List;

public interface GambolingFleet {

	void removeuserinfosuccess(int isHasAccount, List<PresentingTack> list);
	
}
