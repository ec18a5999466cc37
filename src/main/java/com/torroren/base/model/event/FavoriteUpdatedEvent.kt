/*
 * Carries no data, so only its type can tell it apart from other classes.
 */
package com.torroren.base.model.event

class FavoriteUpdatedEvent
