/*
 * RuntimeException created with neither a message nor a cause set.
 */
package com.torroren.base.model.exception

class MaxUploadFileException : RuntimeException()
