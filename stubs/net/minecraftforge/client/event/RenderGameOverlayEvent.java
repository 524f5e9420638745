// Stand-in for the host (Forge): posted for each overlay element the host draws.
package net.minecraftforge.client.event;

public class RenderGameOverlayEvent {
    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public enum ElementType {
        ALL, HOTBAR, CROSSHAIRS, CHAT, TEXT
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) {
            super(type);
        }
    }
}
