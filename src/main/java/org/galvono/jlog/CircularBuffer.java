/*
 * Keeps up to 2048 ints in FIFO order for passing values between threads. base indexes the oldest
 * value and size counts stored values, so the next free slot is (base + size) % 2048. put waits
 * while the buffer is full. get waits up to 2 s when it is empty and throws InterruptedException
 * if it is still empty; each call notifies one waiting thread.
 */
package org.galvono.jlog;

public class CircularBuffer {
  private int[] circBuffer;
  private int size;
  private int base;
  static private final int MAX_SIZE = 2048;

  public CircularBuffer() {
    base = 0;
    circBuffer = new int[MAX_SIZE];
    size = 0;
  }

  public int bufferAvailable() {
    return size;
  }
  
  public boolean bufferIsEmpty() {
    if (size == 0)
      return true;
    else
      return false;
  }

  private boolean bufferIsFull() {
    if (size == MAX_SIZE)
      return true;
    else
      return false;
  }
  
  public synchronized int get() throws InterruptedException {
    while (true) {
      if (!bufferIsEmpty()) {
        notify();
        return (getValueFromBuffer());
      } else {
        // A timed wait, so a consumer does not block forever; an empty buffer after 2 s is
        // reported as InterruptedException.
        wait(2000);
        if (bufferIsEmpty())
          throw new InterruptedException();
      }
    }
  }

  public synchronized void put(int value) throws Exception {
    while (bufferIsFull())
      wait();
    if (bufferIsFull()) 
      throw new Exception("Buffer is full");
    notify();
    putValueIntoBuffer(value);
  }

  private int getValueFromBuffer() {
    int index = base;
    base = (base + 1) % MAX_SIZE;
    size--;
    return (circBuffer[index]);
  }

  private void putValueIntoBuffer(int value) {
    // Wraps around the array, for example base 2047 and size 1 store at index 0.
    int index = (base + size) % MAX_SIZE;
    circBuffer[index] = value;
    size++;
  }
}
