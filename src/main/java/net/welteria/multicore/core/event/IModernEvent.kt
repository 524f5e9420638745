/*
 * Marker type that every event routed through the event tree implements.
 */
package net.welteria.multicore.core.event

interface IModernEvent
