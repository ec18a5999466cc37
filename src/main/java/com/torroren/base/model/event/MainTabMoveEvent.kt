/*
 * Holds a single Int position, with no range check applied to it.
 */
package com.torroren.base.model.event

class MainTabMoveEvent(val position: Int)
