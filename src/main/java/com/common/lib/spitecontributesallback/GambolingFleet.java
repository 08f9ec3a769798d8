/*
 * Single-method callback delivering an account's position and the list of PresentingTack records.
 */
package com.common.lib.spitecontributesallback;

import com.common.lib.enhancewealmpmodel.PresentingTack;

import java.util.List;

public interface GambolingFleet {

	void removeuserinfosuccess(int position, List<PresentingTack> list);
	
}
