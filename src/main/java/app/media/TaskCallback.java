/*
 * MessageBuilder subclass that adds nothing. ReflectionTask stores it as its builder.
 */
package app.media;

public class TaskCallback extends MessageBuilder {
}
