// Stand-in for the host (Forge): posted for every mouse event, with the wheel's delta.
package net.minecraftforge.client.event;

public class MouseEvent {
    public final int dwheel;

    public MouseEvent(int dwheel) {
        this.dwheel = dwheel;
    }
}
