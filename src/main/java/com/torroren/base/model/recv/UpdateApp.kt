/*
 * Package name and url of an app update; either may be null.
 */
package com.torroren.base.model.recv

data class UpdateApp(val packageName: String?, val url: String?)
