/*
 * A fixed-size FIFO queue of ints for use across threads. It holds 2048 slots; put blocks while
 * the queue is full, and get waits for data to arrive; each one notifies a thread that may be
 * waiting on the other. head is the oldest slot and size is the count; the tail slot is derived
 * from the two.
 */
package org.galvono;

public class IntRingBuffer {
    private int head = 0;
    private int[] buffer = new int[2048];
    private int size = 0;

    IntRingBuffer() {
    }

    public final synchronized int get() throws InterruptedException {
        while (bufferIsEmpty()) {
            // get waits at most 2000 ms at a time. If the queue is still empty after the wait, it
            // throws InterruptedException instead of blocking forever.
            wait(2000);
            if (bufferIsEmpty())
                throw new InterruptedException();
        }
        notify();
        return dequeue();
    }

    public final synchronized void put(int number) throws InterruptedException {
        while (isFull())
            wait();
        notify();
        enqueue(number);
    }

    public final boolean bufferIsEmpty() {
        return size == 0;
    }

    private boolean isFull() {
        return size == 2048;
    }

    private int dequeue() {
        int number = head;
        head = (head + 1) % 2048;
        size--;
        return buffer[number];
    }

    private void enqueue(int number) {
        // The index wraps past the end of the array: with head 2040 and size 10, the tail is 2050
        // % 2048 = 2.
        int tail = (head + size) % 2048;
        buffer[tail] = number;
        size++;
    }
}
