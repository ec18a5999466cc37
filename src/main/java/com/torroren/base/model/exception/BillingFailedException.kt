/*
 * RuntimeException that wraps an optional cause, and a null cause is accepted.
 */
package com.torroren.base.model.exception

class BillingFailedException(throwable: Throwable?) : RuntimeException(throwable)
