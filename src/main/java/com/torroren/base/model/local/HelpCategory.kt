/*
 * Data class pairing an Int id with a category string, and equality compares both fields.
 */
package com.torroren.base.model.local

data class HelpCategory(val id: Int, val category: String)
