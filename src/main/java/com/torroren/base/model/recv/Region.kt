/*
 * Pairs a region id with a display name.
 */
package com.torroren.base.model.recv

import app.base.BaseApplication
import app.base.StringResources

data class Region(val id: String, val name: String) {
    companion object {
        /**
         * Created when Region is first loaded, so BaseApplication.instance must already exist by
         * then.
         */
        val GlobalRegion =  Region("all", BaseApplication.instance.getString(StringResources.all_region))
    }
}
