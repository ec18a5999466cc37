/*
 * Two constants, each with a value string equal to its own name, so MAN.value is "MAN".
 */
package com.torroren.base.model.local

enum class Gender(val value: String) {
    MAN("MAN"),
    WOMAN("WOMAN")
}
