/*
 * Screen event that carries one typed character, which reaches only the screen it names.
 */
package net.welteria.multicore.core.event.events.screen

import net.welteria.multicore.core.event.events.IScreenEvent
import net.welteria.multicore.core.gui.MulticorePrimitiveGuiScreen

class CharacterTypedEvent(
    override val screen: MulticorePrimitiveGuiScreen,
    val character: Char,
) : IScreenEvent
