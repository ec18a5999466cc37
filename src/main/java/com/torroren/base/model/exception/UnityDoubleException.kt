/*
 * RuntimeException carrying neither a message nor a cause.
 */
package com.torroren.base.model.exception

class UnityDoubleException : RuntimeException()
