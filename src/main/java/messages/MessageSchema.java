package messages;

/**
 * Schema used to compare, merge and write messages.
 */
public interface MessageSchema<T> {

  /**
   * Each operation takes the message it acts on as the first argument.
   */
  boolean equalsTo(T message, T other);

  int hashCodeOf(T message);

  void mergeFrom(T message, T other);

  int getSerializedSize(T message);

  void writeTo(T message, CodedWriter writer) throws CodedOutput.WriteException;

  // Mutability support
  void makeImmutable(T message);

  boolean isInitialized(T message);
}
