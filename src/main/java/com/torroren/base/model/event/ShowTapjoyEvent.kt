/*
 * Carries no data, so only its class type conveys any meaning.
 */
package com.torroren.base.model.event

class ShowTapjoyEvent()
