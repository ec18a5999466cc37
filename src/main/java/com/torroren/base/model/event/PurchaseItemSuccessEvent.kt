/*
 * Declares no properties; the empty parentheses add only a no-argument constructor.
 */
package com.torroren.base.model.event

class PurchaseItemSuccessEvent()
