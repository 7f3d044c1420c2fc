/*
 * Receives the named fields of an object being encoded; each add method returns a context, so
 * calls can chain.
 */
package data.encoding;

public interface ObjectEncoderContext {
  ObjectEncoderContext addObject(FieldDescriptor field, Object value);
  ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value);
  ObjectEncoderContext addInt(FieldDescriptor field, int value);
  ObjectEncoderContext addLong(FieldDescriptor field, long value);
}
