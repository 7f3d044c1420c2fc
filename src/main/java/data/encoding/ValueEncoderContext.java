/*
 * Receives a single unnamed string or boolean value; calls can chain.
 */
package data.encoding;

public interface ValueEncoderContext {
  ValueEncoderContext addString(String value);
  ValueEncoderContext addBoolean(boolean value);
}
