// Stand-in for the host (FML): the event handed to a mod's pre-initialisation.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}
