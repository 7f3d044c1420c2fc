/*
 * Writes one value of type TValue into an encoding context of type TContext.
 */
package data.encoding;

public interface ObjectEncoder<TValue, TContext> {
  void encode(TValue obj, TContext ctx);
}
