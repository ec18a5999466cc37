package app.friend.list

import kotlin.Pair
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to FriendListFragment::changeLanguage
class ChangeLanguageReference(receiver: FriendListFragment) :
    FunctionReference(1, receiver), Function1<Pair<String, String>, Unit> {
    /**
     * Casts the bound receiver back to the fragment; it is always the constructor argument, so the
     * cast holds.
     */
    override fun invoke(p1: Pair<String, String>) {
        (receiver as FriendListFragment).changeLanguage(p1)
    }

    override val name: String
        get() = "changeLanguage"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(FriendListFragment::class.java)

    /**
     * JVM descriptor: takes one kotlin.Pair and returns void.
     */
    override fun getSignature(): String = "changeLanguage(Lkotlin/Pair;)V"
}
