/*
 * Immutable holder for a single user id string, fixed at construction.
 */
package com.torroren.base.model.event

class FriendDeleteEvent(val userId: String)
