/*
 * Holds a show flag that, being a var, can be changed after construction.
 */
package com.torroren.base.model.event

class NeedChatNewBadgeUpdateEvent(var show: Boolean)
