/*
 * Subclasses Glide's AppGlideModule without overriding anything.
 */
package com.torroren.base.util.glide

import com.bumptech.glide.module.AppGlideModule

class MyGlideApp : AppGlideModule()
