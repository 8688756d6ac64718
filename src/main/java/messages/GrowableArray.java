/*
 * List backed by a plain array plus a separate size, so array.length is the capacity and slots
 * from size upward are unused. Each mutator calls ensureMutable first and then increments
 * modCount. Index checks compare against size, not capacity. EMPTY is a shared zero-length
 * instance that cannot be changed.
 */
package messages;

import h5.ky1;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * An implementation of {@link Internal.ProtoList} on top of an array.
 */
public final class GrowableArray<E> extends AbstractProtoList<E> implements RandomAccess {

  public static final GrowableArray<Object> EMPTY;
  static {
    EMPTY = new GrowableArray<Object>(new Object[0], 0);
    EMPTY.mutable = false;
  }

  public E[] array;
  public int size;

  public GrowableArray(E[] array, int size) {
    this.array = array;
    this.size = size;
  }
  @Override
  public boolean add(E element) {
    ensureMutable();
    if (size == array.length) {
      // Grows by half plus one. A full length-4 array becomes 7, and a zero-length one, such as a
      // capacity-0 copy of EMPTY, becomes 1.
      int length = size * 3 / 2 + 1;
      array = Arrays.copyOf(array, length);
    }

    array[size++] = element;
    modCount ++;
    return true;
  }

  @Override
  public void add(int index, E element) {
    ensureMutable();
    // index == size is allowed and appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }

    // With room left, the tail shifts right by one in place. Otherwise the elements are copied
    // around the gap into a new, larger array in one pass.
    if (size < array.length) {
      System.arraycopy(array, index, array, index + 1, size - index);
    } else {
      int newArrayLen = ky1.a(size, 3, 2, 1);
      E[] newArray = (E[]) new Object[newArrayLen];

      System.arraycopy(array, 0, newArray, 0, index);
      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount ++;
  }

  @Override
  public E get(int index) {
    checkIndex(index);
    return array[index];
  }

  @Override
  public E remove(int index) {
    ensureMutable();
    checkIndex(index);
    E value = array[index];
    if (index < size - 1) {
      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    size--;
    modCount ++;
    return value;
  }

  @Override
  public E set(int index, E element) {
    ensureMutable();
    checkIndex(index);
    E originalValue = array[index];

    array[index] = element;
    modCount ++;
    return originalValue;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public Internal.ProtoList<E> mutableCopyWithCapacity(int capacity) {
    // The copy must hold every element; Arrays.copyOf pads the slots past size with null.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    E[] newArray = Arrays.copyOf(array, capacity);
    return new GrowableArray<E>(newArray, size);
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsExceptionMessage(index));
    }
  }
  public final String makeOutOfBoundsExceptionMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }
}
