/*
 * Has no properties; the empty parentheses declare only a no-argument constructor.
 */
package com.torroren.base.model.event

class GenderChangedEvent()
