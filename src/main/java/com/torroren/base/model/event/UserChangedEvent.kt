/*
 * Holds one non-null User value, fixed when the instance is created.
 */
package com.torroren.base.model.event

import com.torroren.base.model.recv.User

class UserChangedEvent(val user: User)
