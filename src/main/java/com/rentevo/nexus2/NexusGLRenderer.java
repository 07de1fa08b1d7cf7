/*
 * Holds no state: m_renderer is the shared instance, and setTouchEvent passes its four arguments
 * unchanged to handleCletEvent.
 */
package com.rentevo.nexus2;

public class NexusGLRenderer {

    /** Set by NexusGLActivity at start. */
    public static NexusGLRenderer m_renderer;

    /**
     * Hands a key or touch event to the engine. Type 2 is key down and 3 key up, with key the
     * engine's key code; the touch types are UIFullTouch's, with x and y in game coordinates.
     */
    public void setTouchEvent(int type, int key, int x, int y) {
        Natives.handleCletEvent(type, key, x, y);
    }
}
