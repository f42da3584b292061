package com.valtarex.video;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the window of each running session, by the appliance's device id.
 */
public class SessionManager {
  private static final Map<Integer, Frame> frames = new HashMap<>();

  public static synchronized void setFrameForSession(int deviceID, Frame frame) {
    if (frame == null) {
      frames.remove(deviceID);
    } else {
      frames.put(deviceID, frame);
    }
  }

  /**
   * @param toFront brings the frame to the front before it is handed out
   */
  public static synchronized Frame getFrameForSession(int deviceID, boolean toFront) {
    Frame frame = frames.get(deviceID);
    if (frame != null && toFront) {
      frame.toFront();
    }
    return frame;
  }
}
