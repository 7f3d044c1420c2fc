package data.encoding;

import java.util.Collections;
import java.util.Map;

/**
 * Descriptor for a field within an object, made of its name and additional properties.
 */
public final class FieldDescriptor {
  public final String name;
  /**
   * Keyed by property class, so each class holds at most one property value.
   */
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * This creates a {@code FieldDescriptor} with the given {@code name}.
   */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // Name and properties both count. Two descriptors with the same name but different properties
    // are unequal.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return 31 * name.hashCode() + properties.hashCode();
  }

  @Override
  public String toString() {
    // Only the property values are printed, not their class keys.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }
}
