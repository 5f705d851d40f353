package com.valrolix.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <p>
 * The SimpleVector class is a minimal Vector-like class. It has only the
 * necessary functions, primarily for optimal size of the code and the memory
 * heap.
 */

public final class SimpleVector {
    /**
     * Both fields are public; callers writing them directly must keep elementCount within
     * elementData.length.
     */
    public Object[] elementData;
    public int elementCount;

    
    public SimpleVector() {
        // Default capacity is 10.
        elementData = new Object[10];
    }

    public SimpleVector(int initialCapacity) {
        elementData = new Object[initialCapacity];
    }

    public void addElement(Object obj) {
        int oldCount = elementCount;
        try {
            // Growth is driven by the array bounds exception rather than a length check.
            elementData[oldCount] = obj;
            
            // post increment. 
            elementCount = oldCount + 1;
            
        } catch (ArrayIndexOutOfBoundsException ae) {
            // Grows to 2n+1, so a zero-capacity vector still gains room: 0 to 1, 1 to 3, 10 to 21.
            Object[] newData = new Object[(oldCount << 1) + 1];
            
            System.arraycopy(elementData, 0, newData, 0, oldCount);
            newData[oldCount] = obj;
            this.elementData = newData;

            // post increment. 
            elementCount = oldCount + 1;
        }
    }

    /**
     * @return true if obj was found and removed, false if not contains. 
     */
    public boolean removeElement(Object obj) {
        int i = indexOf(obj, 0);
        if (i >= 0) {
            this.removeElementAt(i);
            return true;
        }
        return false;
    }

    /**
     * @return count of vector element.
     */
    public int size() {
        return elementCount;
    }

    /**
     * @return element at index pos, not remove.
     */
    public Object elementAt(int i) {
        // Negative indices pass this check and fail on the array access, reported by the catch
        // below.
        if (i >= elementCount)
        	// index must be in 0 <= i < count. 
            throw new ArrayIndexOutOfBoundsException(i + " >= " + elementCount);
        try {
            return elementData[i];
        } catch (ArrayIndexOutOfBoundsException ae) {
        	// index must be in 0 <= i < count. 
            throw new ArrayIndexOutOfBoundsException(i + " < 0");
        }
    }

    /**
     * @return last element, not remove.
     */
    public Object lastElement() {
        if (elementCount == 0)
            throw new NoSuchElementException();
        return elementData[elementCount - 1];
    }

    /**
     * @return true if vector contains obj, false if not contains. 
     */
    public boolean contains(Object obj) {
        return (indexOf(obj, 0) >= 0);
    }

    /**
     * @return index of obj. 
     * @param index the index of start search.
     * @return -1 if not found.
     */
    public int indexOf(Object obj, int index) {
        // equals is called on the argument, so elements may be null; null is found by identity.
        Object[] data = elementData;
        int v = index;

        if (obj == null) {
            for (; v < elementCount; v++) {
                if (data[v] == null)
                    return v;
            }

        } else {
            for (; v < elementCount; v++) {
                if (obj.equals(data[v]))
                    return v;
            }
        }
        return -1;
    }

    /**
     * remove element at pos i
     */
    public void removeElementAt(int i) {
        int count = elementCount;

        if (i >= count)
            throw new ArrayIndexOutOfBoundsException(i + " >= " + count);

        if (i < 0)
            throw new ArrayIndexOutOfBoundsException(i);

        int shift = count - i - 1;
        if (shift > 0)
            System.arraycopy(elementData, i + 1, elementData, i, shift);
        -- count;

        // Clears the freed last slot so the array holds no stale reference.
        elementData[count] = null;
        elementCount = count;
    }

    /**
     * insert element at pos i
     */
    public void insertElementAt(Object obj, int i) {
        int count = elementCount;
        
        // Appending at the end reuses addElement and its growth rule.
        if (i == count) {
            this.addElement(obj);
            return;
        }
        
        int newCount = (count + 1);
        // Negative indices are not checked here; they fail in arraycopy.
        if (i >= newCount) 
            throw new ArrayIndexOutOfBoundsException(i + " > " + count); 

        if (newCount > elementData.length) {
            Object[] newData = new Object[(count << 1) + 1];

            System.arraycopy(elementData, 0, newData, 0, count);
            this.elementData = newData;
        }

        // Shifts the tail right by one to open slot i.
        System.arraycopy(elementData, i, elementData, i + 1, count - i);
        elementData[i] = obj;

        // post increment. 
        count++;
        elementCount = count;
    }

    /**
     * clear vector data.
     */
    public void removeAllElements() {
        Object[] data = elementData;
        int count = elementCount;

        // Capacity is kept; only the references are cleared.
        for (int i = 0; i < count; i++)
            data[i] = null;

        // clear elements
        elementCount = 0;
    }

    /**
     * @return the Enumeration iterator for this vector. 
     */
    public Enumeration elements() {
        return new SimpleVectorEnumerator();
    }

    /**
     * Reads the live vector, so additions or removals during enumeration change what is returned.
     */
    final class SimpleVectorEnumerator implements Enumeration {
        int count;

        public boolean hasMoreElements() {
            return count < elementCount;
        }

        public Object nextElement() {
            if (count < elementCount)
            	// post increment
                return elementData[count++];
            throw new NoSuchElementException("SimpleStackEnumerator");
        }
    }
}
