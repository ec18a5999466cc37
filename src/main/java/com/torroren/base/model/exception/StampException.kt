/*
 * RuntimeException whose required reason string becomes its exception message.
 */
package com.torroren.base.model.exception

class StampException(reason: String) : RuntimeException(reason)
