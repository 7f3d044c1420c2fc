/*
 * Singly linked node holding a value and a link to the next node, which is null at the end.
 */
package app.media;

public final class ValueNode {
    public Object value;
    public ValueNode next;
}
