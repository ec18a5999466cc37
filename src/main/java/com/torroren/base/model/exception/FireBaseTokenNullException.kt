/*
 * RuntimeException created with neither a message nor a cause.
 */
package com.torroren.base.model.exception

class FireBaseTokenNullException : RuntimeException()
