/*
 * Holds a push token that may be null, so readers must handle its absence.
 */
package com.torroren.base.model.event

class PushTokenChangedEvent(val token : String?)
