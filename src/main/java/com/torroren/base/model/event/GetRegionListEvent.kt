/*
 * Wraps a list of Region values, and the list reference cannot be reassigned.
 */
package com.torroren.base.model.event

import com.torroren.base.model.recv.Region

class GetRegionListEvent(val list: List<Region>)
