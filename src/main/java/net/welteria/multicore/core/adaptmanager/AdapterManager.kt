/*
 * Global registry that maps an interface class to one implementation; setting a class again
 * replaces its adapter.
 */
package net.welteria.multicore.core.adaptmanager

object AdapterManager {

    private val map = mutableMapOf<Class<*>, Any>()

    fun <T : Any> requireType(type: Class<T>){
        val obj = map.getOrElse(type){
            throw IllegalStateException("No implementations for type $type")
        }

        if(!type.isAssignableFrom(obj::class.java))
            throw IllegalArgumentException("Wrong implementation type for $type")
    }

    operator fun <T : Any> set(type: Class<T>, adapter: T){
        map[type] = adapter
    }

    /**
     * This runs requireType first, so the cast applies only to an adapter that is present and
     * assignable.
     */
    operator fun <T : Any> get(type: Class<T>) = requireType(type).let { map[type] } as T

}
