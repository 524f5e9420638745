/*
 * Tests AdapterManager, which stores one object per class key, and EventNode trees, which pass an
 * accepted event on to each child whose event type it matches. The event test adds a child, swaps
 * it for a filtered view of itself, then removes that, checking the listener output after each
 * step.
 */
package net.welteria.multicore

import net.welteria.multicore.core.adaptmanager.AdapterManager
import net.welteria.multicore.core.event.EventNode
import net.welteria.multicore.core.event.IModernEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CoreTest {
    private interface Service
    private interface Unset

    open class Base : IModernEvent
    class Sub : Base()
    class Other : IModernEvent

    @Test
    fun `AdapterManager returns what was set and rejects missing and wrong adapters`() {
        val service = object : Service {}
        AdapterManager[Service::class.java] = service
        assertSame(service, AdapterManager[Service::class.java])

        assertThrows<IllegalStateException> { AdapterManager[Unset::class.java] }
        @Suppress("UNCHECKED_CAST")
        AdapterManager[Unset::class.java as Class<Any>] = "not an Unset"
        assertThrows<IllegalArgumentException> { AdapterManager.requireType(Unset::class.java) }
    }

    @Test
    fun `events reach only the children whose type matches, through filters, until removed`() {
        val got = mutableListOf<String>()
        val root = EventNode(IModernEvent::class.java)
        val child = EventNode(Base::class.java)
        child.listen(Base::class.java) { got += "base:${it::class.simpleName}" }
        child.listen(Sub::class.java) { got += "sub" }

        root.addListeningChild(child)
        root.accept(Base())
        root.accept(Sub())
        root.accept(Other())
        // Sub reaches both listeners, the Base one first, while Other matches neither the child's
        // type nor a listener and is dropped.
        assertEquals(listOf("base:Base", "base:Sub", "sub"), got)

        got.clear()
        root.removeListeningChild(child)
        val filtered = child.filtered { it is Sub }
        root.addListeningChild(filtered)
        root.accept(Base())
        root.accept(Sub())
        assertEquals(listOf("base:Sub", "sub"), got)

        got.clear()
        root.removeListeningChild(filtered)
        root.accept(Sub())
        assertEquals(emptyList<String>(), got)
    }
}
