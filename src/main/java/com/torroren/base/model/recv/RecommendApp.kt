/*
 * An app entry whose image, name and url are all required.
 */
package com.torroren.base.model.recv

data class RecommendApp(val image: String, val name: String, val url: String)
