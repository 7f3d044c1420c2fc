/*
 * One factory method that returns an untyped Object instance.
 */
package config;

public interface InstanceProvider {
    Object provideInstance();
}
