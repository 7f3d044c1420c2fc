/*
 * Final class with no fields or methods; its instances carry no data.
 */
package result;

public final class LoadResult {
}
