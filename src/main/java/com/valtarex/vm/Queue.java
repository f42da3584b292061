package com.valtarex.vm;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * A blocking first-in first-out pool of objects shared between threads.
 */
public class Queue {
  private final ArrayDeque<Object> items;

  public Queue(int size) {
    items = new ArrayDeque<>(size);
  }

  public Queue(Object[] initial) {
    this(initial.length);
    for (Object item : initial) {
      items.add(item);
    }
  }

  public synchronized void put(Object item) {
    items.add(item);
    notifyAll();
  }

  /**
   * Takes the oldest item, waiting until there is one.
   */
  public synchronized Object get() throws IOException {
    while (items.isEmpty()) {
      try {
        wait();
      } catch (InterruptedException e) {
        throw new IOException(e.getMessage());
      }
    }
    return items.poll();
  }

  public synchronized boolean hasData() {
    return !items.isEmpty();
  }

  /**
   * Waits up to 100 ms for an item, so that a waiting thread can see its session end.
   */
  public synchronized void waitForData() throws InterruptedException {
    if (items.isEmpty()) {
      wait(100L);
    }
  }
}
