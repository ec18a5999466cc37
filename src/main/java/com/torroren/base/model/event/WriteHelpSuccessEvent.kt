/*
 * Declares no properties, so every instance carries identical content.
 */
package com.torroren.base.model.event

class WriteHelpSuccessEvent()
