/*
 * Pairs the event with a Type enum whose only constant is Chat.
 */
package com.torroren.base.model.event

class ShowFullScreenAdEvent(val type: Type) {
    enum class Type {
        Chat
    }
}
