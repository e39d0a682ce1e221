/*
 * Exposes the fragment's newsTitleEt as a Kotlin mutable property by reading and writing it on the
 * receiver fragment. Owner, name and signature supply the metadata that Kotlin reflection asks
 * for.
 */
package torvaren.xinhua.org.newseditor

import android.widget.EditText

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound property reference to NewsEditorFragment.newsTitleEt, used to check whether it has been initialised.
internal class NewsTitleEtInitReference(owner: NewsEditorFragment) : MutablePropertyReference0(owner) {

    override fun get(): Any? {
        return (receiver as NewsEditorFragment).newsTitleEt
    }

    /**
     * Casts the new value, so a null or anything other than an EditText throws.
     */
    override fun set(value: Any?) {
        (receiver as NewsEditorFragment).newsTitleEt = value as EditText
    }

    override val name: String get() {
        return "newsTitleEt"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NewsEditorFragment::class.java)
    }

    /**
     * The getter's JVM descriptor: it takes no arguments and returns an EditText.
     */
    override fun getSignature(): String {
        return "getNewsTitleEt()Landroid/widget/EditText;"
    }
}
